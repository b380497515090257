/*
 * Collects select clauses without registering them, then shuffles and registers the whole batch
 * when the select runs, before handing control to the base selection. Each invoke overload wraps
 * its clause's object, registration, result-processing and cancellation functions together with
 * the block into a ClauseData, and only the stored parameter differs between them. The pending
 * list is emptied after every registration pass.
 */
package kotlinx.coroutines.selects

import kotlin.coroutines.CoroutineContext

/**
 * Implementation of the [select] statement with the user unbiased.
 * The clauses are shuffled before they are registered, thus making the selection fairer.
 */
public open class UnbiasedSelectImplementation<R>(context: CoroutineContext) : SelectImplementation<R>(context) {
    /**
     * Clauses wait here in call order until doSelect, and the list is empty again once
     * registration finishes or fails.
     */
    private val clausesToRegister = mutableListOf<ClauseData>()

    override suspend fun doSelect(): R {
        // Registration must follow the shuffle, so it runs here, after every invoke call has added
        // its clause.
        shuffleAndRegisterClauses()
        return super.doSelect()
    }

    private fun shuffleAndRegisterClauses() {
        try {
            clausesToRegister.shuffle()
            for (clause in clausesToRegister) clause.register()
        } finally {
            // Clearing in finally drops the batch even when a register call throws.
            clausesToRegister.clear()
        }
    }

    /**
     * A zero-argument clause stores the PARAM_CLAUSE_0 marker as its parameter.
     */
    override fun invoke(clause: SelectClause0, block: suspend () -> R) {
        clausesToRegister.add(
            ClauseData(
                clauseObject = clause.clauseObject,
                regFunc = clause.regFunc,
                processResFunc = clause.processResFunc,
                param = PARAM_CLAUSE_0,
                block = block,
                onCancellationConstructor = clause.onCancellationConstructor
            )
        )
    }

    /**
     * A one-argument clause takes no parameter, so null is stored.
     */
    override fun <Q> invoke(clause: SelectClause1<out Q>, block: suspend (Q) -> R) {
        clausesToRegister.add(
            ClauseData(
                clauseObject = clause.clauseObject,
                regFunc = clause.regFunc,
                processResFunc = clause.processResFunc,
                param = null,
                block = block,
                onCancellationConstructor = clause.onCancellationConstructor
            )
        )
    }

    /**
     * The caller's param is stored with the clause.
     */
    override fun <P, Q> invoke(clause: SelectClause2<in P, out Q>, param: P, block: suspend (Q) -> R) {
        clausesToRegister.add(
            ClauseData(
                clauseObject = clause.clauseObject,
                regFunc = clause.regFunc,
                processResFunc = clause.processResFunc,
                param = param,
                block = block,
                onCancellationConstructor = clause.onCancellationConstructor
            )
        )
    }
}

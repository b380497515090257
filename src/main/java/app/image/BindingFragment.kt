package app.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.r_2

abstract class BindingFragment<B : M1.a_2> : r_2() {

    var binding: B? = null

    abstract fun createBinding(): B

    /**
     * The binding is created once and reused until w() sets it back to null.
     */
    final override fun u(inflater: LayoutInflater, container: ViewGroup?): View {
        binding ?: run { binding = createBinding() }
        return binding!!.root
    }

    override fun w() {
        binding = null
        F = true
    }
}

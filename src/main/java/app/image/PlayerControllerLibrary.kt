// Library code that R8 merged into app/image/PlayerController.kt: media3 1.8.0 ExoPlayerImpl internals
// inlined in its constructor (ExoPlayer.Builder.build + setMediaItems) and in release(). The app file
// now makes the public calls (ExoPlayer.Builder(ctx).build(), setMediaItems, prepare, stop, release).
// It needs classes no registry serves, so it stays out of the build.
package app.image


import B0.l0_2

import R4.I_2
import R4.Y_2
import com.google.android.gms.internal.ads.U9
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

import n0.p_2
import n0.y_2

import u0.P_2
import u0.V_2
import u0.v_2
import u0.w_2
import u0.z_2

class PlayerControllerLibrary {

    /**
     * Builds a player from a fresh builder bound to activity, swaps its holder list q for one
     * entry made from media.a (which must be a String, or the cast throws), rewrites the shuffle
     * order Q to match, sends the new list to the internal player m and returns the same player.
     */
    fun build(activity: BindingActivity, media: P6.h_2<*, *>): w_2? {
        var player: w_2? = null
        var playbackState = 2
        if (player == null) {
            val builder = u0.k_2(activity)
            q0.a_2.j(!builder.u)
            builder.u = true
            player = w_2(builder)
        }

        // Replace the playlist with the single media item
        val exoPlayer = player!!
        val mediaItems = I_2.v(y_2.a(media.a as String))
        exoPlayer.k0()
        val mediaSources = ArrayList<Any?>()
        for (index in 0 until mediaItems.d) {
            mediaSources.add(exoPlayer.s.a(mediaItems.get(index) as y_2))
        }
        exoPlayer.k0()
        exoPlayer.M(exoPlayer.k0)
        exoPlayer.I()
        exoPlayer.J++
        val holders = exoPlayer.q
        if (!holders.isEmpty()) {
            val removed = holders.size
            // Removing from the last index down keeps every removeAt index valid, so the list ends
            // empty and removed keeps the old count.
            for (index in removed - 1 downTo 0) {
                holders.removeAt(index)
            }
            // Drop the removed entries from the shuffle order
            val shuffleOrder = exoPlayer.Q
            // Entries below removed pointed at the dropped holders and are skipped; the rest move
            // down by removed and keep their order, while negative ones pass unchanged. Example:
            // [2, 0, 3, 1] with removed 2 gives [0, 1]. The new array has size minus removed
            // slots, so each index under removed must appear exactly once.
            val oldIndices = shuffleOrder.b
            val newIndices = IntArray(oldIndices.size - removed)
            var skipped = 0
            for (index in oldIndices.indices) {
                var value = oldIndices[index]
                if (value >= 0 && value < removed) {
                    skipped++
                } else {
                    val target = index - skipped
                    if (value >= 0) {
                        value -= removed
                    }
                    newIndices[target] = value
                }
            }
            exoPlayer.Q = l0_2(newIndices, Random(shuffleOrder.a.nextLong()))
        }
        val holderList = ArrayList<P_2>()
        for (index in 0 until mediaSources.size) {
            val holder = P_2(mediaSources[index] as B0.a_2, exoPlayer.r)
            holderList.add(holder)
            // Holders is empty at this point, so inserting at each index rebuilds it in the order
            // of mediaSources.
            holders.add(index, v_2(holder.b, holder.a))
        }
        exoPlayer.Q = exoPlayer.Q.a(holderList.size)
        val timeline = V_2(holders, exoPlayer.Q)
        val empty = timeline.p()
        val windowCount = timeline.d
        if (!empty && -1 >= windowCount) {
            throw p_2()
        }
        // playbackState starts at 2. With a start index and a state other than 1, it becomes 4
        // only for an empty timeline or a start index at or past windowCount, and otherwise stays
        // 2. With start index -1 or state 1, it takes state. Example: startIndex 0, state 3 and
        // one window give 2.
        val startIndex = timeline.a(exoPlayer.I)
        val playbackInfo = exoPlayer.U(exoPlayer.k0, timeline, exoPlayer.V(timeline, startIndex, -9223372036854775807L))
        val state = playbackInfo.e
        if (startIndex != -1 && state != 1) {
            if (timeline.p() || startIndex >= windowCount) {
                playbackState = 4
            }
        } else {
            playbackState = state
        }
        val newPlaybackInfo = w_2.T(playbackInfo, playbackState)
        val internalPlayer = exoPlayer.m
        val startPositionUs = q0.v_2.F(-9223372036854775807L)
        val order = exoPlayer.Q
        // The internal player gets the same holder list and order that built the local timeline,
        // in one message.
        internalPlayer.h.a(17, z_2(holderList, order, startIndex, startPositionUs)).b()
        exoPlayer.i0(
            newPlaybackInfo,
            0,
            !exoPlayer.k0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.k0.a.p(),
            4,
            exoPlayer.J(newPlaybackInfo),
            -1,
            false
        )
        return player
    }

    /**
     * Does nothing for null; otherwise logs the release, tells the internal player to stop,
     * detaches analytics and resets the playback info.
     */
    fun release(player: w_2?) {
        if (player != null) {
            val exoPlayer = player!!
            exoPlayer.k0()
            exoPlayer.f0(null)
            exoPlayer.e0 = p0.c_2(Y_2.e)

            // Stop the player and free its resources
            val releasing = player!!
            val message = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(releasing))).append(" [AndroidXMedia3/1.8.0] [")
                .append(q0.v_2.a).append("] [")
            val modules = synchronized(n0.z_2::class.java) {
                n0.z_2.b
            }
            q0.a_2.s(message.append(modules).append("]").toString())
            releasing.k0()
            releasing.C.l()
            releasing.D.b(false)
            releasing.E.b(false)
            val internalPlayer = releasing.m
            val released: Boolean
            // Only the first call waits. H is set before the message goes out, so a later call, or
            // one whose thread has already died, counts as released without waiting.
            if (!internalPlayer.H && internalPlayer.j.getThread().isAlive()) {
                internalPlayer.H = true
                val condition = q0.e_2(internalPlayer.p)
                internalPlayer.h.a(7, condition).b()
                released = condition.b(internalPlayer.u)
            } else {
                released = true
            }
            if (!released) {
                releasing.n.e(10, d5.b_2(26))
            }
            releasing.n.d()
            releasing.k.a.removeCallbacksAndMessages(null)
            val bandwidthMeter = releasing.v
            val analytics = releasing.t
            val listeners = (bandwidthMeter as E0.g_2).c.b as CopyOnWriteArrayList<E0.c_2>
            // CopyOnWriteArrayList iterates a snapshot, so removing inside the loop is allowed;
            // each listener whose b is this exact analytics object is flagged through c and
            // dropped.
            for (listener in listeners) {
                if (listener.b === analytics) {
                    listener.c = true
                    listeners.remove(listener)
                }
            }
            val info = releasing.k0
            if (info.p) {
                releasing.k0 = info.a()
            }
            val idleInfo = w_2.T(releasing.k0, 1)
            releasing.k0 = idleInfo
            val resetInfo = idleInfo.c(idleInfo.b)
            releasing.k0 = resetInfo
            // The final info's q takes s and its r is zeroed after the chain of replacements
            // above.
            resetInfo.q = resetInfo.s
            releasing.k0.r = 0L
            val collector = releasing.t
            val collectorHandler = collector.h
            q0.a_2.k(collectorHandler)
            collectorHandler.c(app.runner.DispatchRunnable(collector, 11))
            releasing.Z()
            val surface = releasing.V
            // V is nulled after release, so a repeated call skips the surface.
            if (surface != null) {
                surface.release()
                releasing.V = null
            }
            releasing.e0 = p0.c_2.c
        }
    }
}

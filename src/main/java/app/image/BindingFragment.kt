package app.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<B : ViewBinding> : Fragment() {

    var binding: B? = null

    abstract fun createBinding(): B

    /**
     * The binding is created once and reused until onDestroyView sets it back to null.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding ?: run { binding = createBinding() }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}

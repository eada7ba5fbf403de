/*
 * Inflates activity_main into its binding, sets the toolbar title to a fixed string and attaches
 * an empty click listener to the image view.
 */
package com.telrenia.android.localnews.ui.demo

import android.view.ViewGroup
import databinding.ActivityMainBinding
import com.telrenia.android.localnews.en.R
import layoutbinding.LayoutBinding

class MainActivity : com.telrenia.android.localnews.ui.BaseActivity<ActivityMainBinding>() {
    companion object{
        const val initialValue = 0;
    }


    override fun createBinding(container: ViewGroup?): LayoutBinding {
        // With a container, the layout is inflated against it without attaching, so its layout
        // params apply; with null it is inflated with no parent.
        val container1 =
            container?.let { ActivityMainBinding.bind(layoutInflater.inflate(R.layout.activity_main, it, false)) }
                ?: let {
                    ActivityMainBinding.bind(
                        layoutInflater.inflate(R.layout.activity_main, null, false)
                    )
                }
        return container1
    }

    override fun init() {
        var token:String = "Hello"
       setToolbarTitle(token)
    }

    override fun setClickListeners() {
        binding.imageView.setOnClickListener {

        }

    }



}

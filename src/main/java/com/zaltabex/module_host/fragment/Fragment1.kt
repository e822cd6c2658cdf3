/*
 * Hosts a two-tab pager: an article list and a video list from the fourth-style module, with tab
 * labels taken from titles. initView installs the adapter on vpMain and links tabLayout to the
 * pager with TabLayoutMediator. It then recolors the tab indicator on each selection.
 */
package com.zaltabex.module_host.fragment

import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.Fragment1Binding
import com.zaltabex.module_host.model.MineModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvalix.module_article_video_fourth_style.ui.article.FourthStyleArticleListFragment
import com.zenvalix.module_article_video_fourth_style.ui.video.FourthStyleVideoListFragment

class Fragment1 : BaseViewModelFragment2<MineModel, Fragment1Binding>() {
    /**
     * Index i labels page i, and the array length sets the adapter's page count, so adding a title
     * also needs a matching case in createFragment.
     */
    private val titles: Array<String> = arrayOf("资讯", "视频");


    /**
     * Declared as a nested rather than inner class, so it keeps no reference to the enclosing
     * fragment and depends only on the arguments passed in.
     */
    class NewsMainVpAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val tabs: Array<String>) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        /**
         * Position 0 gives the article list and 1 the video list. Any other position falls back to
         * an empty Fragment, which two titles never reach.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> FourthStyleArticleListFragment("", "塔罗牌科普")
                1 -> FourthStyleVideoListFragment("", "79")
                else -> Fragment()
            }
        }
    }

    override fun createViewModel(): MineModel {
        return MineModel()
    }


    override fun createViewBinding(): Fragment1Binding {
        return Fragment1Binding.inflate(layoutInflater)
    }

    /**
     * Order matters here: TabLayoutMediator.attach() throws if the ViewPager2 has no adapter yet.
     * Passing childFragmentManager and this fragment's lifecycle ties the pages to this fragment
     * rather than to the activity.
     */
    override fun initView(view: View) {
        //设置适配器
        binding.vpMain.adapter = NewsMainVpAdapter(childFragmentManager, lifecycle, titles)
        //设置viewpager的左右切页可见范围
        binding.vpMain.offscreenPageLimit = 2
        //粘连TabLayout和ViewPager
        TabLayoutMediator(binding.tabLayout, binding.vpMain) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // Both branches set the same color, so the indicator looks the same on either tab. A null
        // tab matches no branch and leaves the color unchanged.
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when(tab?.position) {
                    0 -> {
                        binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF3BB6"))
                    }
                    1 -> {
                        binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF3BB6"))
                    }
                }
            }

            // No action is needed when a tab loses or regains selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The pages load their own content, so there is nothing to fetch here.
     */
    override fun initData() {

    }
}

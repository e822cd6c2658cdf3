/*
 * Sets up the main screen: a ViewPager2 filled from tabs and linked to the bottom TabLayout by
 * TabLayoutMediator, so tab i is titled tabs[i].first and shows the fragment that tabs[i].second
 * builds. adBannerView hands the base class the banner container, which exists only once onCreate
 * has inflated binding.
 */
package com.zaltabex.module_host

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.zaltabex.module_host.databinding.ActivityMainBinding
import com.zaltabex.module_host.fragment.DecompressionFragment
import com.zaltabex.module_host.fragment.Fragment1
import com.zaltabex.module_host.fragment.FragmentPage1
import com.zaltabex.module_host.fragment.FragmentPage2
import com.zaltabex.module_host.fragment.HomeFragment
import com.zaltabex.module_host.fragment.MineFragment

/**
 * 主页：底部标签切换各页面，广告与退款提示由 BaseMainActivity 处理
 */
@Route(path = "/route/common/MainActivity")
class MainActivity : BaseMainActivity() {

    private lateinit var binding: ActivityMainBinding

    /** 底部标签，按顺序：标题与页面 */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "游戏" to ::HomeFragment,
        "解压" to ::DecompressionFragment,
        "资讯" to ::Fragment1,
        "斯诺克" to ::FragmentPage1,
        "雅思" to ::FragmentPage2,
        "我的" to ::MineFragment,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Swiping is off, so pages change only through the tab bar.
        binding.vpMain.isUserInputEnabled = false
        // 保留所有标签页：切换标签时各页的列表和滚动位置不丢失
        binding.vpMain.offscreenPageLimit = tabs.size
        binding.vpMain.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            // Invokes the constructor reference each time, giving a new fragment per call as
            // FragmentStateAdapter requires.
            override fun createFragment(position: Int) = tabs[position].second()
        }
        // attach must follow setting the adapter, because the mediator reads the adapter's item
        // count to create the tabs.
        TabLayoutMediator(binding.tabBar, binding.vpMain) { tab, position -> tab.text = tabs[position].first }.attach()
    }

    // 不保存页面状态：重建（如旋转屏幕）时重新创建各标签页，而不是从保存的状态恢复资讯的内页
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun adBannerView(): FrameLayout = binding.flBanner
}

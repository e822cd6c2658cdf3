/*
 * Draws a user account screen with Jetpack Compose inside a fragment, using a ComposeView in place
 * of an inflated layout. Two flows from the inherited viewModel are collected as Compose state:
 * the user UI state and a template result. Any new value from either flow recomposes the screen.
 * The screen shows an avatar header and membership card when payStatus is true, then a fixed list
 * of feature rows, then an optional ICP line. Every click is passed to a to… method that the class
 * calls but does not define here.
 */
package com.zaltabex.module_user.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zaltabex.module_user.R
import com.zaltabex.module_user.network.result.TemplateResult
import com.zaltabex.module_user.ui.theme.ModuleDevTheme

/**
 * Holds only the Compose UI; the viewModel and every to… method called below come from
 * BaseMineFragment.
 */
class ComposeMineFragment : BaseMineFragment() {

    /**
     * One row in the feature list; the defaults let an entry give only a title and a click
     * handler.
     */
    data class MineFeature(
        val icon: Int = R.mipmap.user_icon_feedback,
        val title: String = "",
        val onClick: () -> Unit = {},
    )

    /**
     * Built when the fragment is constructed, so each onClick lambda captures this fragment
     * instance. No entry passes an icon, so every row shows the user_icon_feedback default. The
     * list order is the order the rows appear on screen.
     */
    private val mineFeatures = listOf<MineFeature>(
        MineFeature(title = "给个好评", onClick = { toComment() }),
        MineFeature(title = "反馈与投诉", onClick = { toUserFeedBack() }),
        MineFeature(title = "清理缓存", onClick = { toClearCache() }),
        MineFeature(title = "关于我们", onClick = { toAboutUs() }),
        MineFeature(title = "联系客服", onClick = { toContactServer() }),
        MineFeature(title = "隐私设置", onClick = { toAllAgreement() }),
        MineFeature(title = "举报反馈", onClick = { toReportFeedBack() }),
        MineFeature(title = "个人信息收集清单", onClick = { toInfoCollectList() }),
        MineFeature(title = "第三方共享清单", onClick = { toThirdSdkList() }),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection is tied to the fragment's lifecycle, so updates stop while it is
                // below the started state; .value reads the current snapshot on each
                // recomposition.
                val uiState = viewModel.userUiState.collectAsStateWithLifecycle(lifecycle = lifecycle).value
                // Before the flow emits, TemplateResult.Default() is used, so the membership card
                // starts with the local mipmap images.
                val templateResult by viewModel.templateResult.collectAsState(TemplateResult.Default())
                ModuleDevTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        Column(modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())) {
                            // When payStatus is false, the avatar header and membership card are
                            // replaced by a fixed 200 dp gap.
                            if (uiState.payStatus) {
                                // Tapping anywhere in the header opens the user info screen;
                                // indication = null removes the ripple, and the remembered
                                // interaction source survives recomposition.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = 20.dp, bottom = 20.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) { toUserInfoContainer() },
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // isLocalHead takes precedence over headIcon, so a set
                                    // headIcon is ignored while that flag is true.
                                    AsyncImage(
                                        model = if (uiState.isLocalHead) R.mipmap.icon_default_avatar
                                        else uiState.headIcon,
                                        contentDescription = null
                                    )
                                    Text(
                                        text = if (uiState.isLogin) viewModel.getUserName()!!
                                        else "登录/注册"
                                    )
                                }
                                // The card image depends on two inputs. A Success template gives a
                                // remote image chosen by isVip; any other result gives a bundled
                                // image. For example, a non-VIP user whose template has not loaded
                                // sees user_mine_membershipcard_01.
                                AsyncImage(
                                    model = when (val result = templateResult) {
                                        is TemplateResult.Success -> {
                                            if (uiState.isVip) {
                                                result.data.images.user_pic_member_opened
                                            } else {
                                                result.data.images.user_pic_member_notopened
                                            }
                                        }
                                        else -> {
                                            if (uiState.isVip) {
                                                R.mipmap.user_mine_membershipcard_02
                                            } else {
                                                R.mipmap.user_mine_membershipcard_01
                                            }
                                        }
                                    },
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            toVipContainer()
                                        }
                                )
                            } else {
                                Spacer(Modifier.height(200.dp))
                            }

                            mineFeatures.forEach {
                                // Only the 反馈与投诉 entry is passed the mDot flag. Every other entry is
                                // drawn with the default, so it never shows a dot.
                                if (it.title == "反馈与投诉") {
                                    MineFeatureWidget(
                                        mine = it,
                                        mDot = uiState.mDot
                                    )
                                } else {
                                    MineFeatureWidget(mine = it)
                                }
                            }
                            // A blank string, including one made only of whitespace, hides the ICP
                            // line entirely instead of drawing an empty Text.
                            if (uiState.icp.isNotBlank()) {
                                Text(
                                    text = uiState.icp,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color.Gray,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one feature row: the icon, then the title, then an optional red dot, left to right and
     * top-aligned.
     */
    @Composable
    fun MineFeatureWidget(
        mine: MineFeature,
        mDot: Boolean = false
    ) {
        // padding(20.dp, 12.dp) gives 20 dp horizontally and 12 dp vertically, and it comes before
        // clickable, so the padded margin does not respond to taps. The click has no ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp, 12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { mine.onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AsyncImage(model = mine.icon, contentDescription = null)
            Text(text = mine.title)
            if (mDot) {
                // RoundedCornerShape(50) means 50 percent corners, so the 4 dp square is drawn as
                // a circle placed just after the title.
                Spacer(
                    modifier = Modifier
                        .size(4.dp)
                        .background(Color.Red, RoundedCornerShape(50))
                )
            }
        }
    }
}

/*
 * Renders the help-and-feedback screen in Compose. A top bar finishes the activity, there is one
 * tappable row per key in HelpCenterViewModel.SECTIONS, and a feedback button sits at the bottom.
 * Rows follow the map's insertion order, and tapping a row starts HelpDetailActivity with that
 * row's title. The feedback button opens FeedbackPrevActivity. The screen holds no state of its
 * own; callers open it with start.
 */
package com.zaltabex.module_user.ui.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.libbasecoreui.feedback.FeedbackPrevActivity
import com.zaltabex.module_user.R
import com.zaltabex.module_user.ui.theme.ModuleDevTheme
import com.zaltabex.module_user.ui.theme.color0091FF
import com.zaltabex.module_user.ui.widget.UserTopBarWidget
import com.zaltabex.module_user.ui.widget.noRippleClickable

/**
 * 帮助与反馈：各帮助分类（进入 HelpDetailActivity），底部意见反馈
 */
class HelpCenterActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ModuleDevTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.secondary) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Passing ::finish as the back action closes the screen.
                        UserTopBarWidget(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary, "帮助与反馈", ::finish)
                        Text(text = "常见问题", modifier = Modifier.padding(16.dp), fontSize = 14.sp, color = MaterialTheme.colorScheme.onSecondary)
                        // Only the titles are used here; HelpCenterViewModel maps a title back to
                        // its type number in its init block.
                        HelpCenterViewModel.SECTIONS.keys.forEach { title ->
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 6.dp)
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.tertiary, RoundedCornerShape(8.dp))
                                    .noRippleClickable { HelpDetailActivity.start(this@HelpCenterActivity, title) }
                                    .padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) takes the row's free width, which keeps the arrow
                                // icon at the right edge.
                                Text(text = title, fontSize = 15.sp, modifier = Modifier.weight(1f))
                                // AsyncImage loads the mipmap resource id; a null
                                // contentDescription marks the icon as decorative for
                                // accessibility.
                                AsyncImage(model = R.mipmap.module_user_icon_more, contentDescription = null, modifier = Modifier.size(16.dp))
                            }
                        }
                        // The weighted Spacer takes the remaining height of the Column, which
                        // pushes the feedback button to the bottom.
                        Spacer(modifier = Modifier.weight(1f))
                        Box(
                            modifier = Modifier
                                .padding(16.dp)
                                .fillMaxWidth()
                                .height(44.dp)
                                .background(color0091FF, RoundedCornerShape(22.dp))
                                .noRippleClickable { startActivity(Intent(this@HelpCenterActivity, FeedbackPrevActivity::class.java)) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "意见反馈", color = Color.White, fontSize = 16.sp)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The intent adds no flags, so callers should pass an Activity context.
            context.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }
}

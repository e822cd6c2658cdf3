/*
 * Builds a Compose refund form with a back button, a reason label, a multi-line text field, a row
 * of picked images with delete badges, and a commit button. The text, the image list and the
 * commit flag are read from RefundViewModel flows collected as Compose state. User edits and taps
 * go back through the view model's setter and action methods, so the activity itself keeps none of
 * the form's values. A separate loading flow from the view model drives a loading dialog through a
 * side effect.
 */
package com.zaltabex.module_user.ui.refund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder
import com.zaltabex.lib_pictureselect.config.PhotoConfig
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.module_user.R
import com.zaltabex.module_user.ui.theme.ModuleDevTheme
import com.zaltabex.module_user.ui.theme.color0091FF
import com.zaltabex.module_user.ui.theme.colorB5B5B5
import com.zaltabex.module_user.ui.theme.colorF5F8FA
import com.zaltabex.module_user.ui.widget.noRippleClickable

class RefundActivity : BaseActivity() {

    /**
     * Created lazily by the viewModels delegate and kept across configuration changes, so typed
     * text and chosen images survive a rotation instead of living in the composition.
     */
    internal val viewModel: RefundViewModel by viewModels()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RefundActivity::class.java))
        }
    }

    /**
     * Needed because FlowRow, used for the image row, is an experimental layout API.
     */
    @OptIn(ExperimentalLayoutApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val feedImgData by viewModel.feedImgData.collectAsState()
            val questionDetail by viewModel.questionDetail.collectAsState()
            val canCommit by viewModel.canCommit.collectAsState()

            // Collected with a null start value, so the effect below does nothing until the flow
            // first emits, rather than hiding a dialog that was never shown.
            val isLoading by viewModel.isLoading.collectAsState(null)

            // Show or hide the loading dialog whenever the loading flag changes
            LaunchedEffect(key1 = isLoading) {
                isLoading?.let {
                    if (it) showLoadingDialog()
                    else hideLoadingDialog()
                }
            }

            ModuleDevTheme {
                Column(Modifier.fillMaxSize()) {
                    Box(
                        Modifier
                            .size(44.dp)
                            .noRippleClickable(onClick = ::finish)
                    ) { Text(text = "‹", fontSize = 26.sp, modifier = Modifier.align(Alignment.Center)) }
                    RefundReasonLabel()
                    // Controlled field: each edit is sent to setQuestionDetail, and the field
                    // shows only what questionDetail emits back, so the text changes only when the
                    // view model updates that state.
                    BasicTextField(
                        value = questionDetail,
                        onValueChange = viewModel::setQuestionDetail,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp).background(colorF5F8FA).padding(12.dp)
                    )
                    FlowRow {
                        // The 52dp box holds a 44dp image aligned bottom-start, which leaves 8dp
                        // free at the top and end; that is where delete badges sit on picked
                        // images, and the add tile uses the same box so all tiles line up.
                        Box(Modifier.size(52.dp), contentAlignment = Alignment.TopStart) {
                            AsyncImage(
                                model = R.mipmap.module_user_img_fkpz,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(44.dp)
                                    .align(Alignment.BottomStart)
                                    .noRippleClickable {
                                        // Configures the picker for photos only, copies picks into
                                        // private storage, and allows between 1 and 9 images; the
                                        // listener passes the result to setFeedImgData.
                                        PhotoSelectorBuilder.builder(this@RefundActivity)
                                            .mode(PhotoConfig.Mode.PHOTO)
                                            .isCopyToPrivate(true)
                                            .maxCount(9)
                                            .minCount(1)
                                            .listener {
                                                viewModel.setFeedImgData(it)
                                            }
                                    }
                            )
                        }
                        // The index given to removeFeedImage is the image's position in this
                        // composition; after a removal the row recomposes and the later indices
                        // shift down by one.
                        feedImgData.forEachIndexed { index, it ->
                            Box(Modifier.size(52.dp), contentAlignment = Alignment.TopStart) {
                                // The click handler on the thumbnail is empty, so tapping a picked
                                // image does nothing.
                                AsyncImage(
                                    model = it,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(44.dp)
                                        .clip(RoundedCornerShape(8.dp))
                                        .align(Alignment.BottomStart)
                                        .noRippleClickable { },
                                    contentScale = ContentScale.Crop
                                )
                                // A 15dp badge at the top-end corner of the 52dp box, overlapping
                                // the thumbnail's corner inside the free 8dp margin.
                                AsyncImage(
                                    model = R.mipmap.module_user_icon_delete,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(15.dp)
                                        .align(Alignment.TopEnd)
                                        .noRippleClickable {
                                            viewModel.removeFeedImage(index)
                                        }
                                )
                            }
                        }
                    }
                    // The background is blue when canCommit is true and grey otherwise; canCommit
                    // is also passed, with commitRefund, to the click modifier.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .noRippleClickable(canCommit, viewModel::commitRefund)
                            .height(44.dp).background(if (canCommit) color0091FF else colorB5B5B5),
                        contentAlignment = Alignment.Center
                    ) { Text(text = "提交", color = Color.White, fontSize = 16.sp) }
                }
            }
        }
    }
}

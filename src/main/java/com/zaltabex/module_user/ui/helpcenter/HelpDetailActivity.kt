/*
 * Shows the help questions for one help-center topic, given by title, and opens a content screen
 * when a row is tapped. The title comes in as an intent extra keyed by the companion's TAG, is
 * passed to the HelpCenterViewModel, and labels the header. For the "会员问题" topic, every resume
 * reloads goods and refund results and rereads the consumption flag. Each row then gets a red dot
 * when some subscription has vip_type above 100 and that flag is false.
 */
package com.zaltabex.module_user.ui.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zaltabex.module_user.R
import com.zaltabex.module_user.network.model.helpcenter.HelpCenterData
import com.zaltabex.module_user.network.repository.RefundRepository
import com.zaltabex.module_user.ui.theme.ModuleDevTheme

class HelpDetailActivity : ComponentActivity() {

    companion object {
        /**
         * TAG is also the intent extra key, so start and onCreate must use this same constant for
         * the title to arrive.
         */
        private const val TAG = "HelpDetailActivity"

        @JvmStatic
        fun start(context: Context, title: String) {
            context.startActivity(
                Intent(context, HelpDetailActivity::class.java)
                    .putExtra(TAG, title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // A missing extra gives an empty title, which still builds the view model but never
            // matches the member topic.
            val title = intent.getStringExtra(TAG) ?: ""
            // The initializer runs only when this activity's ViewModelStore has no
            // HelpCenterViewModel yet, so the title is fixed at first creation and reused after
            // configuration changes.
            val helpViewModel: HelpCenterViewModel = viewModel(
                initializer = {
                    HelpCenterViewModel(title)
                }
            )
            val refundData = helpViewModel.refundData.collectAsState()
            // rememberSaveable keeps the flag across recreation, but it is overwritten on resume
            // for the member topic and whenever refundData changes.
            val isConsumption = rememberSaveable { mutableStateOf(false) }
            // With the Unit key the effect is set up once, while its body runs on every ON_RESUME,
            // so coming back from another screen refreshes goods and refund state.
            LifecycleResumeEffect(Unit) {
                if (title == "会员问题") {
                    helpViewModel.initGoods(this@HelpDetailActivity)
                    helpViewModel.getRefundResult()
                    isConsumption.value = RefundRepository.isConsumption()
                }
                onPauseOrDispose {
                }
            }
            // Rereads the flag on first composition and again each time refundData emits a new
            // value.
            LaunchedEffect(refundData.value) {
                isConsumption.value = RefundRepository.isConsumption()
            }
            val helpData = helpViewModel.helpCenterData.collectAsState()
            val productList = helpViewModel.subscriptionState.observeAsState().value
            // A null productList counts as no subscription. For example, vip_type values [1, 101]
            // give true and [1, 100] give false.
            val isFillStatus = productList?.any {
                it.vip_type > 100
            } ?: false
            val isVip = rememberUpdatedState(newValue = isFillStatus)
            ModuleDevTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        Text(text = title, modifier = Modifier.padding(16.dp), fontSize = 18.sp)
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            items(helpData.value) {
                                // The dot is shown only for a subscriber who is not consuming.
                                // With isVip true and isConsumption false the dot appears, and any
                                // other combination hides it.
                                HelpCenterItem(
                                    modifier = Modifier.clickable {
                                        // The tapped HelpCenterData is passed along with the topic
                                        // title.
                                        HelpContentActivity.start(this@HelpDetailActivity, title, it)
                                    },
                                    helpCenterItem = it,
                                    dot = isVip.value && !isConsumption.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // One help question row: text, a "more" arrow and an optional red dot
    @Composable
    fun HelpCenterItem(modifier: Modifier, helpCenterItem: HelpCenterData, dot: Boolean = false) {
        // The order of modifiers matters. The outer padding spaces the cards apart, the background
        // fills the area inside it, and the inner padding insets the content from the card edge.
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.tertiary, RoundedCornerShape(8.dp))
                .padding(start = 15.dp, top = 20.dp, end = 12.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Together with the 15 dp start padding, this puts the text 30 dp inside the card.
            Spacer(modifier = Modifier.width(15.dp))
            Text(text = helpCenterItem.question, fontSize = 15.sp)
            // The weighted spacer takes all remaining width, which pushes the arrow and the dot to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            AsyncImage(
                model = R.mipmap.module_user_icon_more,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.FillBounds
            )
            if (dot) {
                // RoundedCornerShape(50) means 50 percent corners, so this 4 dp square is drawn as
                // a circle.
                Spacer(
                    modifier = Modifier
                        .size(4.dp)
                        .background(Color.Red, RoundedCornerShape(50))
                )
            }
        }
    }
}

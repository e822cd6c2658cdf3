/*
 * Builds the subscription agreement area for the VIP screen from caller-owned state: the checkbox
 * state and every callback are passed in, and this composable only routes them. A check toggle
 * must come back through checkSubscribe as a new isCheckSubscribe value for the view to change.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.module_user.ui.theme.color0091FF
import com.zaltabex.module_user.ui.widget.noRippleClickable

// Shows either the subscribe text builder or a clickable agreement link.
@Composable
fun SubscribeWidget(
    isShowSubscribe: Boolean,
    isCheckSubscribe: Boolean,
    checkSubscribe: () -> Unit,
    onNotice: () -> Unit,
    onAgreement: (PrivacyConstantsUtils.ProtocolType) -> Unit
) {
    // The checkbox state, checkSubscribe and onNotice are used only in this branch; the else
    // branch ignores them.
    if (isShowSubscribe) {
        // 有选择框
        SubscribeTextBuilderText(isCheckSubscribe, checkSubscribe, onNotice, onAgreement)
    } else {
        // 无选择框
        Text(
            "《会员服务协议》",
            modifier = Modifier
                .padding(start = 16.dp, top = 6.dp, bottom = 6.dp)
                .noRippleClickable {
                    // This link always passes BUY_PROTOCOL, so onAgreement can tell which
                    // agreement to open.
                    onAgreement(PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL)
                },
            color = color0091FF,
            fontSize = 10.sp
        )
    }
}

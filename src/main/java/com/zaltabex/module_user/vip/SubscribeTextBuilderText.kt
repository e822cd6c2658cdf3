/*
 * Builds a subscription footer: a renewal line ending in a tappable notice link, and below it a
 * check icon beside text with two tappable agreement links. Each link is marked by a string
 * annotation whose tag and value are the link's own text, and click handlers find the link by
 * looking up that tag at the tapped offset. Tapping the icon only calls onChecked, so the caller
 * owns isChecked and must flip it itself.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.module_user.R
import com.zaltabex.module_user.ui.theme.color0091FF as Color0091FF
import com.zaltabex.module_user.ui.theme.colorCECECE as ColorCECECE
import com.zaltabex.module_user.ui.widget.noRippleClickable

@Composable
fun SubscribeTextBuilderText(
    isChecked: Boolean,
    onChecked: () -> Unit,
    onNotice: () -> Unit,
    onAgreement: (PrivacyConstantsUtils.ProtocolType) -> Unit,
    vipIntroduce: String = "会员到期自动续费：¥18  可随时取消 ",
    subscriptionNotice: String = "《订阅须知》",
    serviceAgreement: String = "《会员服务协议》",
    subscriptionAgreement: String = "《订阅协议》"
) {
    val subscribeSpannableString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = ColorCECECE, fontSize = 10.sp)) {
            append(vipIntroduce)
        }
        // The tag is the visible notice text, so the lookup in the click handler must use the same
        // string to find this range.
        pushStringAnnotation(subscriptionNotice, subscriptionNotice)
        withStyle(style = SpanStyle(color = Color0091FF, fontSize = 10.sp)) {
            append(subscriptionNotice)
        }
        // Closing the annotation here keeps it limited to the notice characters, leaving
        // vipIntroduce unannotated.
        pop()
    }

    val agreementString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = ColorCECECE, fontSize = 10.sp)) {
            append("同意")
        }
        pushStringAnnotation(serviceAgreement, serviceAgreement)
        withStyle(style = SpanStyle(color = Color0091FF, fontSize = 10.sp)) {
            append(serviceAgreement)
        }
        // Ending the annotation before the connector text means a tap on that connector matches no
        // link.
        pop()

        withStyle(style = SpanStyle(color = ColorCECECE, fontSize = 10.sp)) {
            append("和")
        }
        pushStringAnnotation(subscriptionAgreement, subscriptionAgreement)
        withStyle(style = SpanStyle(color = Color0091FF, fontSize = 10.sp)) {
            append(subscriptionAgreement)
        }
        pop()
    }


    Column(Modifier.fillMaxWidth()) {
        // The offset is the tapped character index, and a start and end equal to it return only
        // annotations covering that character, so taps on the renewal text find nothing and do
        // nothing.
        ClickableText(text = subscribeSpannableString,
            modifier = Modifier.padding(start = 16.dp),
            onClick = { offset ->
                subscribeSpannableString.getStringAnnotations(
                    tag = subscriptionNotice, start = offset, end = offset
                ).firstOrNull()?.let {
                    onNotice.invoke()
                }
            })

        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 90.dp, top = 20.dp),
            Arrangement.Start,
            Alignment.CenterVertically
        ) {
            // The image model switches between two mipmap resources on isChecked, and it redraws
            // only when the caller passes a new value.
            AsyncImage(
                model = if (isChecked) R.mipmap.user_icon_choose else R.mipmap.user_icon_futurechoice,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(12.dp)
                    .noRippleClickable { onChecked.invoke() })
            // Both tag lookups run on every tap, so if the two agreement strings are equal, either
            // link matches both tags and both callbacks fire.
            ClickableText(
                text = agreementString,
                onClick = { offset ->
                    agreementString.getStringAnnotations(
                        tag = serviceAgreement, start = offset, end = offset
                    ).firstOrNull()?.let {
                        // The service agreement maps to BUY_PROTOCOL and the subscription
                        // agreement maps to SUBSCRIBE_PROTOCOL.
                        onAgreement.invoke(PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL)
                    }

                    agreementString.getStringAnnotations(
                        tag = subscriptionAgreement, start = offset, end = offset
                    ).firstOrNull()?.let {
                        onAgreement.invoke(PrivacyConstantsUtils.ProtocolType.SUBSCRIBE_PROTOCOL)
                    }
                })

        }

    }
}

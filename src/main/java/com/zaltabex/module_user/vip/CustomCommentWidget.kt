/*
 * Renders one comment card in Compose: a Box layers a background image under a column that holds a
 * header row and the comment body. The column's text content sets the card's height, and the
 * background stretches to whatever size results. All data comes from the UserComment fields and
 * the background URL passed in, and no state is kept.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.module_user.network.model.template.UserComment
import com.zaltabex.module_user.ui.theme.color333333 as Color333333
import com.zaltabex.module_user.ui.theme.color666666 as Color666666

// Draws a single user comment with its avatar, name, market source and text
// over a stretched background image.
@Composable
fun CustomCommentWidget(comment: UserComment,userBgEvaluation:String) {
    // Outer padding insets the card from its parent and leaves a 10dp gap below it.
    Box(
        modifier = Modifier
            .padding(start = 17.dp, top = 0.dp, end = 15.dp, bottom = 10.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ){
        // matchParentSize sizes the image to the Box only after the column is measured, so the
        // image never enlarges the card. FillBounds scales it non-uniformly, so it distorts when
        // its aspect ratio differs from the card's.
        AsyncImage(
            model = userBgEvaluation,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // Declared after the image, this column draws on top of the background.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .padding(start = 10.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // RoundedCornerShape(50) means 50 percent corners, so the 35dp square avatar is
                // clipped to a circle.
                AsyncImage(
                    model = comment.avatar_url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(35.dp)
                        .clip(RoundedCornerShape(50))
                )
                Column(
                    modifier = Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = comment.user_name,
                        color = Color333333,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The market type gets a fixed prefix label, and the 0.7 alpha makes this line
                    // lighter than the name above it.
                    Text(
                        text = "来自于 " + comment.market_type,
                        color = Color666666.copy(alpha = 0.7f),
                        fontSize = 12.sp
                    )
                }
            }
            // The 10dp start padding matches the header row's, so the body lines up with the
            // avatar's left edge.
            Text(
                text = comment.comment,
                modifier = Modifier.padding(start = 10.dp, top = 13.dp, end = 5.dp, bottom = 12.dp),
                color = Color333333,
                fontSize = 12.sp
            )
        }
    }
}

/*
 * Draws a collapsible strip whose open or closed state lives with the caller. The handle only
 * reports taps through onToggle, so the caller must pass a new isExpanded before the strip changes
 * height or shows its buttons. Each button hands its PhotoAIType back through onFunctionSelected
 * without closing the strip, so collapsing after a choice is also up to the caller. Button order,
 * icon and label all come from PhotoAIType, so the strip follows that enum's declaration order and
 * its labelRes strings.
 */
package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.FilterVintage
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.aiimglarger.R
import com.app.aiimglarger.data.model.PhotoAIType
import com.app.aiimglarger.presentation.theme.PrimaryBlue
import com.app.aiimglarger.presentation.theme.SystemGray5Dark

/**
 * Floating panel above the tab bar: a 30dp handle that toggles it, and when expanded (120dp in
 * all) a row with one button per [PhotoAIType]. The tab bar below adds the navigation-bar inset.
 */
@Composable
fun FunctionViewPanel(
    isExpanded: Boolean,
    onFunctionSelected: (PhotoAIType) -> Unit,
    onToggle: () -> Unit,
    @Suppress("UNUSED_PARAMETER") bottomPadding: Dp
) {
    // Outer height is the 30dp handle plus the 90dp row when open (30 + 90 = 120); when closed,
    // only the handle fits. Clipping comes before background, so the 95%-opaque fill takes the
    // rounded top corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isExpanded) 120.dp else 30.dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(SystemGray5Dark.copy(alpha = 0.95f))
    ) {
        // The whole handle width is the tap target, not just the arrow icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp)
                .clickable(onClick = onToggle),
            contentAlignment = Alignment.Center
        ) {
            // The arrow points down while open and up while closed, the direction a tap will move
            // the strip. Its content description is the toggle's only accessible name, and tests
            // look the toggle up by that text.
            Icon(
                imageVector = if (isExpanded) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                contentDescription = stringResource(R.string.cd_toggle_functions),
                tint = Color.White.copy(alpha = 0.7f)
            )
        }
        // The row is composed only while open, so a closed strip has no buttons in the UI tree at
        // all, not merely hidden ones, and they cannot be found or clicked.
        if (isExpanded) {
            // With 6dp of padding at top and bottom, 78dp of the 90dp is left for the buttons.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // weight(1f) splits the width evenly. On a 360dp-wide screen with five entries,
                // 360 - 2×8 padding - 4×6 gaps = 320dp, so each button gets 64dp.
                PhotoAIType.entries.forEach { type ->
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White.copy(alpha = 0.08f))
                            .clickable { onFunctionSelected(type) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The when has no else branch, so a new PhotoAIType entry needs a case
                        // here before this compiles. The icon has no content description because
                        // the label below already names the button.
                        Icon(
                            imageVector = when (type) {
                                PhotoAIType.ENLARGER -> Icons.Filled.ZoomIn
                                PhotoAIType.BATCH_UPSCALE -> Icons.Filled.Collections
                                PhotoAIType.RETOUCH -> Icons.Filled.Face
                                PhotoAIType.ENHANCE -> Icons.Filled.AutoFixHigh
                                PhotoAIType.FILTER -> Icons.Filled.FilterVintage
                            },
                            contentDescription = null,
                            tint = PrimaryBlue,
                            modifier = Modifier.size(22.dp)
                        )
                        // Two 13sp lines leave room for labels that wrap; longer text is cut after
                        // the second line.
                        Text(
                            text = stringResource(type.labelRes),
                            color = Color.White,
                            fontSize = 11.sp,
                            lineHeight = 13.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}

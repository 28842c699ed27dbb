package com.app.aiimglarger.presentation.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.app.aiimglarger.R

// The compiled-lambda classes of this package call composables with an explicit composer; these
// run the real composable on that composer.

@Suppress("UNCHECKED_CAST")
internal fun Composer.emit(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

@Suppress("UNCHECKED_CAST")
internal fun Composer.emitString(content: @Composable () -> String) = (content as (Composer, Int) -> String)(this, 0)

internal fun HomeCardView(card: HomeCard, onClick: () -> Unit, composer: Composer, changed: Int) =
    composer.emit { HomeCardView(card, onClick) }

internal fun TextButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit, composer: Composer, changed: Int) =
    composer.emit { androidx.compose.material3.TextButton(onClick = onClick, content = content) }

internal fun Text(text: String, composer: Composer, changed: Int) =
    composer.emit { androidx.compose.material3.Text(text) }

internal fun stringResource(id: Int, composer: Composer, changed: Int): String =
    composer.emitString { androidx.compose.ui.res.stringResource(id) }

internal fun CircularProgressIndicator(modifier: Modifier, strokeWidth: Dp, composer: Composer, changed: Int) =
    composer.emit { androidx.compose.material3.CircularProgressIndicator(modifier = modifier, strokeWidth = strokeWidth) }

// The delete-all dialog's confirm label.
internal val DeleteAllConfirmLabel: @Composable RowScope.() -> Unit = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.ok)) }

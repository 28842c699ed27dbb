/*
 * Builds the app's main screen from three tabs: home, history and settings. It keeps the selected
 * tab, the function-panel expansion and two dialog flags in local state, and collects purchase,
 * credit, ad and history state from two injected view models. The main Box stacks three layers: a
 * header plus tab content, bottom controls drawn over that content, and the history dialogs.
 * Header buttons and panels only flip flags or call `onNavigate` with a route string.
 * `getRouteForType` turns a selected `PhotoAIType` into that string, whether the choice comes from
 * a home card or from the function panel.
 */
package com.app.aiimglarger.presentation.main

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.app.aiimglarger.data.model.PhotoAIType
import com.app.aiimglarger.presentation.MainViewModel
import com.app.aiimglarger.presentation.history.HistoryScreen
import com.app.aiimglarger.presentation.history.HistoryViewModel
import com.app.aiimglarger.presentation.settings.SettingsScreen
import com.app.aiimglarger.presentation.theme.BackgroundDark
import com.app.aiimglarger.presentation.theme.PrimaryBlue
import com.app.aiimglarger.presentation.theme.SystemGray5Dark
import com.app.aiimglarger.R

/**
 * 主界面
 * - 顶部标题栏
 * - 悬浮指示器
 * - 底部Tab栏切换首页、历史、设置
 */
@Composable
fun MainScreen(
    onNavigate: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MainViewModel = hiltViewModel(),
    historyViewModel: HistoryViewModel = hiltViewModel()
) {
    // The tab starts on HOME. It is kept with `remember`, not `rememberSaveable`, so it resets to
    // HOME whenever this composable is recreated from scratch.
    var selectedTab by remember { mutableStateOf(MainTab.HOME) }
    // Two components read this one flag. `FunctionViewPanel` toggles it, and `HomeContent` reads
    // it to size the list's bottom padding, so the cards always leave room for the panel at its
    // current height.
    var isFunctionViewExpanded by remember { mutableStateOf(false) }
    // This flag lives here, not in the header, because the header only raises it while the dialog
    // must be drawn over the whole screen Box.
    var showHistoryHelpDialog by remember { mutableStateOf(false) }
    var showHistoryDeleteAllDialog by remember { mutableStateOf(false) }
    // The header uses these records only to decide whether to show the delete-all button. Because
    // the flow is filtered, the button hides whenever the filtered list is empty, even if
    // unfiltered records remain.
    val records by historyViewModel.filteredRecords.collectAsState()
    // `hasPurchase` drives three things: the ad preload below, whether the header shows the ad
    // button, and nothing else on this screen.
    val hasPurchase by viewModel.hasPurchase.collectAsState()
    val credits by viewModel.credits.collectAsState()
    val isAdAvailable by viewModel.isAdAvailable.collectAsState()
    val isAdLoading by viewModel.isAdLoading.collectAsState()
    val context = LocalContext.current
    // `as?` yields null when the context is not an Activity. In that case `onShowAd` does nothing,
    // because `showRewardedAd` needs an Activity.
    val activity = context as? Activity
    
    // 非pro用户在首页或设置页时预加载激励广告
    LaunchedEffect(selectedTab, hasPurchase) {
        // The effect is keyed on both the tab and `hasPurchase`, so it reruns on each change. For
        // example, going HISTORY → HOME calls preload again, and once `hasPurchase` turns true no
        // further preload happens.
        if (!hasPurchase && (selectedTab == MainTab.HOME || selectedTab == MainTab.SETTINGS)) {
            viewModel.preloadRewardedAd()
        }
    }

    // The navigation-bar bottom inset is read once and handed to the home list, the panel and the
    // tab bar. They all offset by the same amount, while the status bar is handled by
    // `windowInsetsPadding` on the Box.
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    
    // Children draw in order: the content column first, then the bottom controls over it, then any
    // dialog on top.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundDark)
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        // The header has a fixed height and the tab content takes the remaining weight. That
        // content runs under the overlaid bottom controls, which is why `HomeContent` adds its own
        // bottom padding.
        Column(modifier = Modifier.fillMaxSize()) {
            // 仿 iOS 的顶部标题区域（左对齐 + 状态按钮）
            IOSStyleHeader(
                tab = selectedTab,
                onHelpClick = { showHistoryHelpDialog = true },
                onDeleteAllClick = { showHistoryDeleteAllDialog = true },
                showDelete = records.isNotEmpty(),
                onProClick = {
                    Log.d("MainScreen", "点击Pro按钮，导航到purchase")
                    onNavigate("purchase")
                },
                isPro = hasPurchase,
                credits = credits,
                isAdAvailable = isAdAvailable,
                isAdLoading = isAdLoading,
                onShowAd = {
                    activity?.let { viewModel.showRewardedAd(it) }
                }
            )
            
            // 主内容区
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Only the selected tab's content is composed. Switching tabs removes the other
                // tabs' content from composition.
                when (selectedTab) {
                    MainTab.HOME -> {
                        // The home cards and the function panel both send their choice through
                        // `getRouteForType`, so the two entry points reach the same routes.
                        HomeContent(
                            onFunctionSelected = { type ->
                                Log.d("MainScreen", "功能按钮点击: $type")
                                onNavigate(getRouteForType(type))
                            },
                            expanded = isFunctionViewExpanded,
                            bottomInset = bottomPadding,
                            modifier = Modifier.padding(horizontal = 12.dp)
                        )
                    }
                    // The same `historyViewModel` instance used for the header's delete button is
                    // passed in, so both see one `filteredRecords` flow.
                    MainTab.HISTORY -> HistoryScreen(historyViewModel, onNavigate)
                    MainTab.SETTINGS -> SettingsScreen()
                }
            }
        }

        // 底部组件（悬浮指示器和Tab栏）
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // The function panel exists only on HOME. The history and settings tabs show just the
            // tab bar at the bottom.
            if (selectedTab == MainTab.HOME) {
                FunctionViewPanel(
                    isExpanded = isFunctionViewExpanded,
                    onFunctionSelected = { type ->
                        Log.d("MainScreen", "FunctionView按钮点击: $type")
                        onNavigate(getRouteForType(type))
                    },
                    onToggle = { isFunctionViewExpanded = !isFunctionViewExpanded },
                    bottomPadding = bottomPadding
                )
            }

            // Selecting a tab only replaces `selectedTab`. The preload effect above then reacts to
            // the new value.
            CustomTabBar(
                selectedTab = selectedTab,
                onTabSelected = { selectedTab = it },
                bottomPadding = bottomPadding
            )
        }

        // 历史页帮助弹窗
        if (showHistoryHelpDialog) {
            // The help dialog only informs the user; both dismissing it and pressing OK just clear
            // the flag.
            AlertDialog(
                onDismissRequest = { showHistoryHelpDialog = false },
                title = { Text(text = stringResource(R.string.history_help_title)) },
                text = { Text(text = stringResource(R.string.history_help_message)) },
                confirmButton = {
                    TextButton(onClick = { showHistoryHelpDialog = false }) {
                        Text(text = stringResource(R.string.ok))
                    }
                },
                containerColor = Color(0xFF1C1C1E)
            )
        }

        // 全部删除确认弹窗
        if (showHistoryDeleteAllDialog) {
            // On confirm, `deleteAllRecords` is called before the flag is cleared. Dismissing or
            // cancelling leaves the records untouched.
            AlertDialog(
                onDismissRequest = { showHistoryDeleteAllDialog = false },
                title = { Text(text = stringResource(R.string.history_delete_all_title)) },
                text = { Text(text = stringResource(R.string.history_delete_all_message)) },
                confirmButton = {
                    TextButton(onClick = {
                        historyViewModel.deleteAllRecords()
                        showHistoryDeleteAllDialog = false
                    }) {
                        Text(stringResource(R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showHistoryDeleteAllDialog = false }) {
                        Text(stringResource(R.string.btn_cancel))
                    }
                },
                containerColor = Color(0xFF1C1C1E)
            )
        }
    }
}

/**
 * Draws the 44dp title bar: a per-tab title on the left and tab-specific actions on the right. It
 * also owns the rewarded-ad confirmation dialog, so watching an ad always takes two taps: ad
 * button, then confirm.
 */
@Composable
private fun IOSStyleHeader(
    tab: MainTab,
    onHelpClick: () -> Unit = {},
    onDeleteAllClick: () -> Unit = {},
    showDelete: Boolean = false,
    onProClick: () -> Unit = {},
    isPro: Boolean = false,
    credits: Int = 0,
    isAdAvailable: Boolean = false,
    isAdLoading: Boolean = false,
    onShowAd: () -> Unit = {}
) {
    // This flag is local to the header because only the header's ad button opens the dialog and
    // only its buttons close it.
    var showAdConfirmDialog by remember { mutableStateOf(false) }
    
    // 广告确认弹窗
    if (showAdConfirmDialog) {
        // The confirm button is enabled only when `isAdAvailable` is true. Pressing it closes the
        // dialog first and then calls `onShowAd`, so the dialog is gone before the ad appears.
        AlertDialog(
            onDismissRequest = { showAdConfirmDialog = false },
            title = { Text(text = stringResource(R.string.ad_confirm_title)) },
            text = { Text(text = stringResource(R.string.ad_confirm_message)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        showAdConfirmDialog = false
                        onShowAd()
                    },
                    enabled = isAdAvailable
                ) {
                    // 根据状态显示不同的文字
                    Text(
                        text = when {
                            // Loading is checked before availability. With `isAdLoading=true` and
                            // `isAdAvailable=true` the label reads "loading" even though the
                            // button is enabled; with both false it shows the not-available text.
                            isAdLoading -> stringResource(R.string.ad_loading)
                            isAdAvailable -> stringResource(R.string.btn_watch_ad)
                            else -> stringResource(R.string.ad_not_available)
                        }
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = { showAdConfirmDialog = false }) {
                    Text(stringResource(R.string.btn_cancel))
                }
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(BackgroundDark)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The `when` is exhaustive over `MainTab`, so adding a tab without a title here fails
            // to compile.
            val title = when (tab) {
                MainTab.HOME -> stringResource(R.string.title_ai_enlarger)
                MainTab.HISTORY -> stringResource(R.string.title_history)
                MainTab.SETTINGS -> stringResource(R.string.title_settings)
            }
            // `weight(1f)` gives the title all width left over by the action row. Long titles are
            // cut to one ellipsized line instead of pushing the buttons off screen.
            Text(
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold
                ),
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // HOME and SETTINGS share the Pro and ad buttons. HISTORY gets the help and delete
            // buttons instead.
            when (tab) {
                MainTab.HOME, MainTab.SETTINGS -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This button is shown for both Pro and non-Pro users. Its click always
                        // routes to "purchase" through `onProClick`.
                        ProStatusButton(
                            isPro = isPro,
                            credits = credits,
                            onClick = onProClick
                        )
                        // 非pro用户显示广告按钮
                        if (!isPro) {
                            // Tapping the ad button opens the confirmation dialog rather than
                            // showing an ad directly.
                            AdButton(
                                isAdAvailable = isAdAvailable,
                                isAdLoading = isAdLoading,
                                onClick = { showAdConfirmDialog = true }
                            )
                        }
                    }
                }
                MainTab.HISTORY -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Help button - smaller iOS style
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .clickable { onHelpClick() },
                            contentAlignment = Alignment.Center
                        ) {
                            // The 32dp circular clickable Box around the 22dp icon enlarges the
                            // touch area beyond the icon itself.
                            Icon(
                                imageVector = Icons.Outlined.HelpOutline,
                                contentDescription = stringResource(R.string.settings_help),
                                tint = Color.White.copy(alpha = 0.6f),
                                modifier = Modifier.size(22.dp)
                            )
                        }
                        // Delete button - smaller iOS style
                        if (showDelete) {
                            // The delete button appears only when `showDelete` is true, that is,
                            // when the filtered history has records.
                            Box(
                                modifier = Modifier
                                    .size(32.dp)
                                    .clip(CircleShape)
                                    .clickable { onDeleteAllClick() },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    imageVector = Icons.Outlined.Delete,
                                    contentDescription = stringResource(R.string.btn_delete_all),
                                    tint = Color.White.copy(alpha = 0.6f),
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 首页内容（4个功能卡片）
 */
@Composable
private fun HomeContent(
    onFunctionSelected: (PhotoAIType) -> Unit,
    expanded: Boolean,
    bottomInset: Dp,
    modifier: Modifier = Modifier
) {
    // 使用 remember 定义卡片列表
    val titleEnlargeUpscale = stringResource(R.string.home_card_title_enlarge_upscale)
    // The strings are resolved outside `remember` because `stringResource` is composable and
    // `remember`'s calculation block disallows composable calls.
    val descEnlargeUpscale = stringResource(R.string.home_card_desc_enlarge_upscale)
    val titleBatchUpscale = stringResource(R.string.home_card_title_batch_upscale)
    val descBatchUpscale = stringResource(R.string.home_card_desc_batch_upscale)
    val titleFaceRetouch = stringResource(R.string.home_card_title_face_retouch)
    val descFaceRetouch = stringResource(R.string.home_card_desc_face_retouch)
    val titleImageEnhancement = stringResource(R.string.home_card_title_image_enhancement)
    val descImageEnhancement = stringResource(R.string.home_card_desc_image_enhancement)
    
    // `remember` has no keys, so the list keeps the strings captured on first composition. List
    // order is display order: enlarge, batch, retouch, enhance.
    val cards = remember {
        listOf(
            HomeCard(
                title = titleEnlargeUpscale,
                description = descEnlargeUpscale,
                imageRes = "enlarge&upscale-image",
                type = PhotoAIType.ENLARGER
            ),
            HomeCard(
                title = titleBatchUpscale,
                description = descBatchUpscale,
                imageRes = "upscale-in-batch",
                type = PhotoAIType.BATCH_UPSCALE
            ),
            HomeCard(
                title = titleFaceRetouch,
                description = descFaceRetouch,
                imageRes = "face-retouch",
                type = PhotoAIType.RETOUCH
            ),
            HomeCard(
                title = titleImageEnhancement,
                description = descImageEnhancement,
                imageRes = "image-enhancement",
                type = PhotoAIType.ENHANCE
            )
        )
    }

    // The bottom padding leaves room for the overlaid controls so the last card can scroll clear
    // of them. For example, collapsed with a 24dp inset: 54 + 30 + 24 + 16 = 124dp; expanded it
    // becomes 214dp.
    val panelHeight = if (expanded) 120.dp else 30.dp
    val listBottom = 54.dp + panelHeight + bottomInset + 16.dp

    val contentPadding = PaddingValues(
        top = 12.dp,
        bottom = listBottom
    )
    val configuration = LocalConfiguration.current
    // A screen width of 600dp or more counts as tablet and gets a two-column grid. Narrower
    // screens get a single column. Both layouts use the same padding and 16dp spacing.
    val isTablet = configuration.screenWidthDp >= 600

    if (isTablet) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = modifier
                .fillMaxSize(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each card reports its own `type`, which `MainScreen` maps to a route.
            items(cards) { card ->
                HomeCardView(card = card, onClick = { onFunctionSelected(card.type) })
            }
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxSize(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This is the same card rendering as the grid branch, only in a single column.
            items(cards) { card ->
                HomeCardView(card = card, onClick = { onFunctionSelected(card.type) })
            }
        }
    }
}

/**
 * 单个首页卡片
 */
@Composable
internal fun HomeCardView(card: HomeCard, onClick: () -> Unit) {
    // Height follows from width through the fixed aspect ratio. For example, a 336dp-wide card is
    // about 336 / 1.3309 ≈ 252dp tall. Clipping comes before `clickable`, so the ripple stays
    // inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.3309091f)
            .clip(RoundedCornerShape(24.dp))
            .clickable { onClick() }
    ) {
        // 背景图片（从 drawable 加载）
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(SystemGray5Dark)
        ) {
            // 使用 Coil 加载背景图片，确保从 drawable 目录加载
            val imageResId = when (card.imageRes) {
                "enlarge&upscale-image" -> R.drawable.card_enlarge
                "upscale-in-batch" -> R.drawable.card_batch
                "face-retouch" -> R.drawable.card_retouch
                "image-enhancement" -> R.drawable.card_enhance
                else -> null
            }
            // When `imageRes` matches none of the four keys, the model is null. The keys above
            // must therefore stay identical to the `imageRes` strings set in `HomeContent`.
            AsyncImage(
                model = imageResId,
                contentDescription = card.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // 归一化渐变遮罩（底部更深）
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Transparent,
                            BackgroundDark.copy(alpha = 0.85f)
                        ),
                        startY = 0f,
                        endY = Float.POSITIVE_INFINITY
                    )
                )
        )

        // 文本内容（左下）
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The text is anchored bottom-start over the gradient layer. That gradient's three
            // evenly spaced colors keep the top half fully transparent and fade to 0.85 alpha at
            // the bottom, so the text sits on the darkest part.
            Text(
                text = card.title,
                color = Color.White,
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp
                ),
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = card.description,
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            )
        }
    }
}

/**
 * Shows a gold "Pro" pill. The `Surface` is transparent and the Box draws the gradient and border.
 */
@Composable
private fun ProStatusButton(
    isPro: Boolean,
    credits: Int,
    onClick: () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .height(28.dp),
        shape = RoundedCornerShape(50),
        color = Color.Transparent
    ) {
        // `clickable` comes after the background and border but before the padding, so the whole
        // pill, padding included, responds to taps.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFD700).copy(alpha = 0.2f),
                            Color(0xFFFFA500).copy(alpha = 0.2f)
                        )
                    ),
                    shape = RoundedCornerShape(50)
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFFFD700).copy(alpha = 0.5f),
                    shape = RoundedCornerShape(50)
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            // The content is always a star plus the Pro label, whatever the values of `isPro` and
            // `credits`.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 始终显示Pro状态
                Icon(
                    imageVector = Icons.Default.Star,
                    contentDescription = null,
                    tint = Color(0xFFFFD700),
                    modifier = Modifier.size(16.dp)
                )
                Text(
                    text = stringResource(R.string.label_pro),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        }
    }
}

/**
 * The highlight and clickability differ: the pill lights up when an ad is loading or available,
 * but accepts taps only when one is available. With loading=true and available=false it shows blue
 * with a spinner and ignores taps.
 */
@Composable
private fun AdButton(
    isAdAvailable: Boolean,
    isAdLoading: Boolean,
    onClick: () -> Unit = {}
) {
    // 有广告可用或正在加载时按钮点亮
    val isHighlighted = isAdAvailable || isAdLoading
    
    Surface(
        modifier = Modifier
            .height(28.dp),
        shape = RoundedCornerShape(50),
        color = Color.Transparent
    ) {
        // The gradient and border colors both switch on `isHighlighted`: blue tones when lit,
        // faint white when no ad is available or loading.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = if (isHighlighted) {
                            listOf(
                                PrimaryBlue.copy(alpha = 0.2f),
                                Color(0xFF0059FF).copy(alpha = 0.2f)
                            )
                        } else {
                            // 无广告时返回对应的背景色
                            listOf(
                                Color.White.copy(alpha = 0.1f),
                                Color.White.copy(alpha = 0.05f)
                            )
                        }
                    ),
                    shape = RoundedCornerShape(50)
                )
                .border(
                    width = 1.dp,
                    color = if (isHighlighted) {
                        // The border follows the same highlighted/unhighlighted split as the
                        // background gradient.
                        PrimaryBlue.copy(alpha = 0.5f)
                    } else {
                        // 无广告时返回对应的边框色
                        Color.White.copy(alpha = 0.2f)
                    },
                    shape = RoundedCornerShape(50)
                )
                .clickable(
                    enabled = isAdAvailable,
                    onClick = onClick
                )
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 加载中且无可用广告时显示进度，否则显示播放图标
                if (isAdLoading && !isAdAvailable) {
                    // The spinner replaces the play icon only while loading with nothing yet
                    // available. If an ad is available, the play icon shows even while another
                    // load is running.
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        color = PrimaryBlue,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The play icon is blue when highlighted and dimmed white otherwise.
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = null,
                        tint = if (isHighlighted) PrimaryBlue else Color.White.copy(alpha = 0.5f),
                        modifier = Modifier.size(16.dp)
                    )
                }
                // The label's alpha drops from 0.9 to 0.6 when the pill is not highlighted.
                Text(
                    text = stringResource(R.string.label_ad),
                    color = Color.White.copy(alpha = if (isHighlighted) 0.9f else 0.6f),
                    style = MaterialTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }
        }
    }
}

/**
 * 根据功能类型获取路由
 */
internal fun getRouteForType(type: PhotoAIType): String {
    // Maps each type to a route string for `onNavigate`. `ENLARGER`, and any type not listed,
    // falls through to "enlarge".
    return when (type) {
        PhotoAIType.BATCH_UPSCALE -> "batch_upscale"
        PhotoAIType.RETOUCH -> "beauty"
        PhotoAIType.ENHANCE -> "adjust"
        PhotoAIType.FILTER -> "filter"
        else -> "enlarge"
    }
}

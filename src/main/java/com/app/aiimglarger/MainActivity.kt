package com.app.aiimglarger

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.app.aiimglarger.presentation.batch.BatchUpscaleScreen
import com.app.aiimglarger.presentation.main.MainScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme(colorScheme = darkColorScheme()) {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = "main") {
                    composable("main") {
                        MainScreen(onNavigate = { route -> navigate(navController, route) })
                    }
                    composable("batch_upscale") {
                        BatchUpscaleScreen(
                            onBack = { navController.popBackStack() },
                            onNavigateToPurchase = { navigate(navController, "purchase") }
                        )
                    }
                }
            }
        }
    }

    // Routes such as enlarge or purchase name screens that this program does not have.
    private fun navigate(navController: NavController, route: String) {
        if (navController.graph.findNode(route) == null) {
            Log.w("MainActivity", "No screen for route: $route")
        } else {
            navController.navigate(route)
        }
    }
}

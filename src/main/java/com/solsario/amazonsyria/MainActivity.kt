/*
 * Hosts the Compose UI: it builds a MainViewModel from the application, collects its UI state, and
 * wraps the app in a theme whose dark mode follows that state.
 */
package com.solsario.amazonsyria

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.solsario.amazonsyria.ui.theme.AmazonSyriaTheme
import com.solsario.amazonsyria.viewmodel.MainViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // The viewModel() call keeps one instance across recompositions and configuration
            // changes, so the factory runs only when none exists yet.
            val viewModel: MainViewModel = viewModel(
                factory = object : androidx.lifecycle.ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                        // The cast is unchecked because this factory ignores modelClass and always
                        // builds a MainViewModel.
                        return MainViewModel(application) as T
                    }
                }
            )

            // Each new state triggers recomposition, so changing darkMode re-themes the whole app.
            val uiState by viewModel.uiState.collectAsState()

            AmazonSyriaTheme(darkTheme = uiState.darkMode) {
                AmazonSyriaApp(viewModel = viewModel)
            }
        }
    }
}

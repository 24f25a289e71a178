/*
 * Builds a screen-based navigation host in Jetpack Compose. NavigationActivity creates the
 * NavHostController, the drawer state and one Navigator2 object, then renders NavigationScaffold
 * either on its own or inside a modal drawer. NavigationScaffold shows the current screen's top
 * bar and floating button, and registers one NavHost route per screen, keyed by screenName.
 * BottomBar can also list every screen as a tab. The current screen is found by matching the back
 * stack's route against screenName, so screen names should be unique, and a route with no matching
 * screen makes first throw.
 */
package com.daltalin.util.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <I, O> NavigationActivity(
	viewModel: I,
	drawer: (@Composable ColumnScope.(() -> Unit) -> Unit)? = null,
	screens: List<NavScreen<I, O>>,
	startScreen: NavScreen<I, O> = screens.find { it.isStudentsScreen } ?: screens.first(),
	hasBottomNavigation: Boolean,
	onScreenChanged: (NavScreen<I, O>) -> Unit = { },
	onFinish: (O) -> Unit,
	onCancel: () -> Unit
) {
	// An empty list is rejected because next, the route lookups and the start destination all need
	// at least one screen.
	if (screens.isEmpty()) {
		throw IllegalArgumentException("the screens can't be empty")
	}

	val navController = rememberNavController()
	val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
	val scope = rememberCoroutineScope()

	// LaunchedEffect(Unit) runs once while this composable stays in the composition, so the
	// listener is added a single time and maps each new destination back to its screen.
	LaunchedEffect(Unit) {
		navController.addOnDestinationChangedListener { _, destination, _ ->
			val screen = screens.first { it.screenName == destination.route }
			onScreenChanged.invoke(screen)
		}
	}

	// remember keeps one navigator across recompositions, so it holds on to the navController and
	// callbacks captured the first time.
	val navigator = remember {
		object : Navigator2<O> {
			override fun navigate(screen: NavScreen<*, O>, addCurrentScreenToBackStack: Boolean) {
				val currentRoute = navController.currentBackStackEntry?.destination?.route
				navController.navigate(route = screen.screenName) {
					// If the current screen is not kept, its entry is popped inclusively so the
					// new screen replaces it. With stack A,B, navigating to C gives A,C.
					if (!addCurrentScreenToBackStack && currentRoute != null)
						popUpTo(currentRoute) { inclusive = true }
				}
			}

			override fun onBack() {
				// popBackStack returns false when nothing can be popped, so pressing back at the
				// bottom of the stack cancels the whole flow.
				if (!navController.popBackStack())
					onCancel()
			}

			override fun onFinish(result: O) {
				onFinish.invoke(result)
			}

			override fun next(addCurrentScreenToBackStack: Boolean) {
				val currentRoute = navController.currentBackStackEntry?.destination?.route
				val nextScreen =
					if (currentRoute != null) {
						val currentScreenIndex = screens.indexOfFirst { it.screenName == currentRoute }
						val nextScreenIndex = currentScreenIndex + 1
						// The next screen wraps around. For [A,B,C], leaving C gives index 3,
						// which is out of range, so A follows. An unmatched route gives index
						// -1+1=0, which is also A.
						screens.getOrNull(nextScreenIndex) ?: screens.first()
					} else {
						screens.first()
					}
				navigate(nextScreen, addCurrentScreenToBackStack)
			}
		}
	}

	val currentRouteEntry by navController.currentBackStackEntryAsState()
	val currentRoute = currentRouteEntry?.destination?.route
	// The current screen is null until the NavHost has set a destination, so the bars leave out
	// screen-specific parts.
	val currentScreen =
		if (currentRoute != null) {
			screens.first { it.screenName == currentRoute }
		} else {
			null
		}

	if (drawer == null) {
		NavigationScaffold(
			viewModel = viewModel,
			navigator = navigator,
			navController = navController,
			screens = screens,
			startScreen = startScreen,
			currentScreen = currentScreen,
			hasBottomNavigation = hasBottomNavigation
		)
	} else {
		ModalNavigationDrawer(
			drawerContent = {
				ModalDrawerSheet {
					// The drawer content receives a callback that closes the drawer
					drawer.invoke(this) {
						// drawerState.close is a suspend call, so it runs in the scope tied to
						// this composition.
						scope.launch {
							drawerState.close()
						}
					}
				}
			},
			modifier = Modifier.fillMaxSize(),
			drawerState = drawerState,
			content = {
				NavigationScaffold(
					viewModel = viewModel,
					navigator = navigator,
					navController = navController,
					screens = screens,
					startScreen = startScreen,
					currentScreen = currentScreen,
					hasBottomNavigation = hasBottomNavigation
				)
			},
		)
	}
}

@Composable
fun <I, O> NavigationScaffold(
	viewModel: I,
	navigator: Navigator2<O>,
	navController: NavHostController,
	screens: List<NavScreen<I, O>>,
	startScreen: NavScreen<I, O>,
	currentScreen: NavScreen<I, O>?,
	hasBottomNavigation: Boolean
) {
	Scaffold(
		topBar = {
			currentScreen?.TopBar(viewModel = viewModel, navigator = navigator)
		},
		bottomBar = {
			if (hasBottomNavigation) {
				BottomBar(
					screens = screens,
					currentScreen = currentScreen,
					navController = navController
				)
			}
		},
		floatingActionButton = {
			currentScreen?.FloatingActionButton(
				viewModel = viewModel,
				navigator = navigator
			)
		}
	) { padding ->
		Box(
			modifier = Modifier
				.fillMaxSize()
				.padding(padding)
		) {
			// Each screen becomes a route named by its screenName. startScreen must be one of
			// them.
			NavHost(
				navController = navController,
				startDestination = startScreen.screenName,
				builder = {
					for (screen in screens) {
						composable(
							route = screen.screenName,
							content = {
								screen.Content(
									viewModel = viewModel,
									navigator = navigator
								)
							}
						)
					}
				}
			)
		}
	}
}

@Composable
fun <I, O> BottomBar(
	screens: List<NavScreen<I, O>>,
	currentScreen: NavScreen<I, O>?,
	navController: NavHostController
) {
	NavigationBar {
		for (screen in screens) {
			NavigationBarItem(
				selected = screen == currentScreen,
				onClick = {
					navController.navigate(screen.screenName) {
						// A tab click replaces the current screen instead of stacking on it. With
						// no current screen, the route is simply pushed.
						currentScreen?.let { popUpTo(it.screenName) { inclusive = true } }
					}
				},
				icon = { screen.Icon() },
				label = { screen.Label() }
			)
		}
	}
}

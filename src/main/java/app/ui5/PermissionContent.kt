package app.ui5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

/**
 * 개별 권한 [permission]의 상태에 따라 컨텐츠를 보여줍니다.
 *
 * @param onRationale 권한 요청 설명이 필요할 때 보여줄 컨텐츠 (권한 요청 함수를 전달받음)
 * @param onDenied 권한 요청이 거부된 후 보여줄 컨텐츠
 * @param onGranted 권한이 부여되었을 때 보여줄 컨텐츠
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SinglePermissionContent(
    permission: String,
    onRationale: @Composable (requestPermission: () -> Unit) -> Unit,
    onDenied: @Composable () -> Unit,
    onGranted: @Composable () -> Unit
) {
    // 권한 요청이 거부되었는지 추적합니다.
    val requestDenied = remember { mutableStateOf(false) }
    // Only a denial sets the flag; nothing here clears it while this stays in composition.
    val currentPermissionState = rememberPermissionState(permission) { granted ->
        if (!granted) requestDenied.value = true
    }
    when {
        // 권한이 부여되었음
        currentPermissionState.status.isGranted -> {
            onGranted()
        }

        // 권한 요청 설명이 필요함
        currentPermissionState.status.shouldShowRationale -> {
            // Keyed on the state so the same lambda is passed across recompositions.
            val action = remember(currentPermissionState) { {
                currentPermissionState.launchPermissionRequest()
            } }
            onRationale(action)
        }

        // 권한 요청이 거부되었음
        requestDenied.value -> {
            onDenied()
        }

        // 권한 승인을 요청함
        else -> {
            // The request starts once each time this branch enters composition.
            LaunchedEffect(Unit) {
                currentPermissionState.launchPermissionRequest()
            }
        }
    }
}

/**
 * 여러 권한 [permissions]의 상태에 따라 컨텐츠를 보여줍니다.
 *
 * @param permissions 필요한 권한 목록
 * @param onRationale 권한 요청 설명이 필요할 때 보여줄 컨텐츠 (권한 요청 함수를 전달받음)
 * @param onDenied 권한 요청이 거부된 후 보여줄 컨텐츠
 * @param onGranted 모든 권한이 부여되었을 때 보여줄 컨텐츠
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MultiplePermissionsContent(
    permissions: List<String>,
    onRationale: @Composable (requestPermissions: () -> Unit) -> Unit,
    onDenied: @Composable () -> Unit,
    onGranted: @Composable () -> Unit
) {
    // 권한 요청이 거부되었는지 추적합니다.
    val requestDenied = remember { mutableStateOf(false) }
    // A single false result marks the whole set as denied.
    val multiplePermissionsState = rememberMultiplePermissionsState(permissions) { results ->
        if (results.containsValue(false)) requestDenied.value = true
    }
    when {
        // 권한이 부여되었음
        multiplePermissionsState.allPermissionsGranted -> {
            onGranted()
        }

        // 권한 요청 설명이 필요함
        multiplePermissionsState.shouldShowRationale -> {
            val action = remember(multiplePermissionsState) { {
                multiplePermissionsState.launchMultiplePermissionRequest()
            } }
            onRationale(action)
        }

        // 권한 요청이 거부되었음
        requestDenied.value -> {
            onDenied()
        }

        // 권한 승인을 요청함
        else -> {
            LaunchedEffect(Unit) {
                multiplePermissionsState.launchMultiplePermissionRequest()
            }
        }
    }
}

/**
 * At full opacity no layer is added; any other alpha adds one and clips the content to its bounds.
 */
fun Modifier.withAlpha(alpha: Float): Modifier = if (alpha == 1f) this else graphicsLayer(alpha = alpha, clip = true)

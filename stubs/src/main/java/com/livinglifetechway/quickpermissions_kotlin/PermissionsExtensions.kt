// Stand-in for quickpermissions' runWithPermissions (a small working replacement, written from the project's callers).
package com.livinglifetechway.quickpermissions_kotlin

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

/**
 * Runs callback on the main thread once every permission is granted: at once when they already are, else after the
 * system request. A denial runs nothing.
 */
fun FragmentActivity.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        callback()
        return
    }
    val request = PermissionRequestFragment()
    request.permissions = arrayOf(*permissions)
    request.options = options
    request.callback = callback
    supportFragmentManager.beginTransaction().add(request, PermissionRequestFragment.TAG).commitAllowingStateLoss()
}

/** As for the activity; a fragment that is not attached runs nothing. */
fun Fragment.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    activity?.runWithPermissions(*permissions, options = options, callback = callback)
}

/** A fragment without a view that asks for the permissions and takes the answer. */
class PermissionRequestFragment : Fragment() {
    internal var permissions: Array<String> = emptyArray()
    internal var options = QuickPermissionsOptions()
    internal var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager after a restart, it has no callback left to run.
        if (callback == null) finish() else requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            grantResults.isNotEmpty() && denied.isEmpty() -> {
                callback?.invoke()
                finish()
            }
            options.handleRationale && denied.any { shouldShowRequestPermissionRationale(it) } ->
                AlertDialog.Builder(requireContext())
                    .setMessage("These permissions are needed to go on: ${denied.joinToString()}")
                    .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissions(denied.toTypedArray(), REQUEST_CODE) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            else -> finish()
        }
    }

    private fun finish() {
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    companion object {
        const val TAG = "QuickPermissionsRequest"
        private const val REQUEST_CODE = 0x5150
    }
}

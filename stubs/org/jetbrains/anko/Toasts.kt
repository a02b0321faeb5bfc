// Stand-in for the Anko library: the toast and startActivity helpers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

inline fun <reified T : Activity> Context.startActivity() =
    startActivity(Intent(this, T::class.java))

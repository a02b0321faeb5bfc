/*
 * Shows the conversation list layout. When the screen is opened with a data URI, it also shows
 * that URI's "type" query parameter in a long toast.
 */
package com.evsalin.ui.activity

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.movingsitterservices.R

class ConversationListActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.conversationlist)

        // Opened without a URI, the screen only shows the layout.
        if(intent.data==null){
            return
        }

        val display = intent.getData()!!.getQueryParameter("type")
        Toast.makeText(this, display, Toast.LENGTH_LONG).show()




    }
}

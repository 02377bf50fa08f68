/*
 * Handles clicks on Umeng push notifications: it reads the JSON carried in the "body" extra and
 * hands it to MsgUtil.onMsgClickDeal, then closes. A null intent or a missing body closes the
 * screen without handling anything.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import com.zenvevel.common.R
import com.zenvevel.common.util.MsgUtil
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONObject

class IUmengNotifyClickActivity : UmengNotifyClickActivity() {
    private val TAG = IUmengNotifyClickActivity::class.java.name
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_i_umeng_notify_click)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val fromUM = intent ?: run { finish(); return }
        val untypedPrams = fromUM.getStringExtra("body") ?: run { finish(); return }
        handleMsg(untypedPrams)
    }

    private fun handleMsg(msg:String) {
        // JSONObject throws JSONException on malformed text, which would skip the finish call
        // below.
        val obj = JSONObject(msg)
        MsgUtil.onMsgClickDeal(baseContext,obj)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls return it instead of the intent that
        // started the activity.
        setIntent(intent)
    }

}

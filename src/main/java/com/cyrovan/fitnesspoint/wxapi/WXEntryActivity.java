/*
 * Weixin share entry point that passes intent handling unchanged to WeixinShareActivity.
 */
package com.cyrovan.fitnesspoint.wxapi;

import com.baidu.cloudsdk.social.share.handler.WeixinShareActivity;

public class WXEntryActivity extends WeixinShareActivity {
	@Override
	protected boolean handleIntent() {
		return super.handleIntent();
	}
}

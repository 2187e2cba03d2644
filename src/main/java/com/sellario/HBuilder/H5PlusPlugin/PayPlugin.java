/*
 * Bridges a page call into a native payment screen. When execute gets "payOpen", it copies price,
 * name, type and order number from argument indexes 2 to 5 into an Intent. It then registers a
 * one-shot activity-result listener on the app and starts PayActivity with request code 0. The
 * listener answers the page's callback with the returned "result" extra, or with "cancel" as an
 * error.
 */
package com.sellario.HBuilder.H5PlusPlugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellario.pay.PayActivity;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

public class PayPlugin implements IFeature {

	@Override
	public void init(AbsMgr arg0, String arg1) {
	}
	@Override
	public void dispose(String arg0) {
	}
	
	@Override
	public String execute(IWebview pWebview, String fName, String[] pArgs) {
		System.out.println("===payOpen==execute===");
		// Read before the name check, so every call must pass at least one argument.
		final String CallBackID = pArgs[0];//返回回调id
		if("payOpen".equals(fName)){
			String price=pArgs[2];
			String name=pArgs[3];
			String type=pArgs[4];
			String order_sn=pArgs[5];
			System.out.println("==price=="+price+"==name=="+name+"==type=="+type+"==order_sn=="+order_sn);
		    Activity mActivity = pWebview.getActivity();  
		    Intent intent = new Intent(mActivity,PayActivity.class);  
		    intent.putExtra("price", pArgs[2]);
		    intent.putExtra("name", pArgs[3]);
		    intent.putExtra("type", pArgs[4]);
		    intent.putExtra("order_sn", pArgs[5]);
		    IApp _app = pWebview.obtainFrameView().obtainApp(); 
		    // Registered before the activity starts, so the listener is in place before any result
		    // can come back.
		    _app.registerSysEventListener(new ISysEventListener(){
				 @SuppressWarnings("rawtypes")
				public boolean onExecute( ISysEventListener.SysEventType pEventType , Object pArgs )
				 {
					 Object[] _args = (Object[])pArgs;
					 int requestCode = ((Integer)_args[0]).intValue( );
					 int resultCode = ((Integer)_args[1]).intValue( );
					 // Results for other request codes are ignored and the listener stays
					 // registered; only code 0, used below, is handled.
					 if (requestCode != 0) return false;
					 // Removes itself at once, so a later activity result is not answered a second
					 // time on the same callback id.
					 _app.unregisterSysEventListener(this, pEventType);
					 Intent data = (Intent)_args[2];
					 Bundle	bundle=data == null ? null : data.getExtras();
					 String result=bundle == null ? null : bundle.getString("result");
					 System.out.println("=++++++++++==result="+result);
					 // A null Intent, no extras or no "result" string all count as a user cancel.
					 if (result == null) {
						 JSUtil.execCallback(pWebview, CallBackID, "cancel", JSUtil.ERROR, false);
						 return false;
					 }
					 System.out.println("===result.toString()="+result);
					 JSUtil.execCallback(pWebview, CallBackID, result, JSUtil.OK,false);
					return false;
				 }
				 }, ISysEventListener.SysEventType.onActivityResult);
		    mActivity.startActivityForResult(intent, 0);  
		}
        // Always null; the outcome reaches the page later through the callback.
        return null;  

	}
}

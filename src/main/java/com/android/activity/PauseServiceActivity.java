/*
 * Blocking screen that shows the message passed in the "ps_msg" extra. The back key is swallowed,
 * so the exit button is the only way out, and it finishes the screen and ends the app's process.
 * The message is written into the saved state and read back from it, so it survives recreation.
 */
package com.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.control.tool.MyTextUtil;
import com.android.daoway.R;

/**【未开启服务】界面*/
public class PauseServiceActivity extends MyBaseActivity {
    private TextView tvMsg;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(tvMsg!=null){
            outState.putString("ps_msg",tvMsg.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isModifyStutusbar=false;
        edgeToEdgeStatus=EDGE_TO_EDGE_TOP;
        super.onCreate(savedInstanceState);
        setStatusbarStatus(true, R.color.translucent,false,R.color.view_bg_6);
        setContentView(R.layout.activity_pause_service);
        String msg="";
        // Saved state wins over the intent, so a recreated screen shows the last displayed text.
        if(savedInstanceState!=null){
            msg=savedInstanceState.getString("ps_msg");
        }else{
            msg=getIntent().getStringExtra("ps_msg");
        }
        tvMsg=findViewById(R.id.ps_tv_msg);
        tvMsg.setText(MyTextUtil.getStringDefaultEmpty(msg));
        findViewById(R.id.ps_btn_exit).setOnClickListener(this);
    }

    @Override
    protected void myOnClick(View v) {
        if(v.getId()==R.id.ps_btn_exit){
            finish();
            //关闭应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it neither closes this screen nor reaches the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String currentActivityName() {
        return "PauseServiceActivity";
    }
}

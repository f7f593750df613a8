/*
 * Reuses the login navigation graph but starts it at the code-entry page, passing the launching
 * intent's extras as that start page's arguments.
 */
package com.alex.yunzhubo.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.alex.yunzhubo.R;
import com.alex.yunzhubo.base.BaseActivity;

/**
 * 已有账号的手机号验证登录：登录导航图从验证码页开始，启动时带来的参数（userPhoneNum、fromH5）交给验证码页
 */
public class VerifyLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);

        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_login_nav);
        NavController controller = host.getNavController();
        NavGraph graph = controller.getNavInflater().inflate(R.xml.login_navigation);
        // The start destination must change before setGraph, because setGraph navigates to
        // whatever start the graph has at that moment; the extras become that destination's
        // arguments.
        graph.setStartDestination(R.id.loginCodePageFragment);
        controller.setGraph(graph, getIntent().getExtras());
    }
}

package com.alex.yunzhubo.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有界面的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
}

package com.zalrevik.smart.base

import androidx.appcompat.app.AppCompatActivity

import com.zalrevik.smart.base.di.ActivityComponent

abstract class BaseActivity : AppCompatActivity() {
    val activityComponent: ActivityComponent by lazy {
        // Resolved on first access, so BaseApplication.onCreate must already have run.
        BaseApplication.baseApplication.appComponent.activityComponent
    }
}

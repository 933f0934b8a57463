/*
 * An activity holding a single view-bound container field.
 */
package com.ralvonix.luoyiban.activity;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.ralvonix.luoyiban.R;

/**
 * The target of BaseWebActivity_ViewBinding; nothing starts or extends it, so it holds only the
 * bound container.
 */
public class BaseWebActivity extends AppCompatActivity {

    /**
     * Null until a binder runs against this activity's layout; after that it holds the view with
     * id container.
     */
    @BindView(R.id.container)
    FrameLayout mLinearLayout;
}

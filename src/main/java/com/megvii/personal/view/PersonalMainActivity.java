/*
 * Bare activity registered under "/personal/mainactivity" that only inflates
 * activity_personal_main and holds no state or logic.
 */
package com.megvii.personal.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.personal.R;

@Route(path = "/personal/mainactivity")
public class PersonalMainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_main);
    }
}

/*
 * Empty AppCompatActivity subclass with no behaviour of its own.
 */
package com.sd.xsp.sdworld.activity;

import android.support.v7.app.AppCompatActivity;

public class BassActivity extends AppCompatActivity {
}

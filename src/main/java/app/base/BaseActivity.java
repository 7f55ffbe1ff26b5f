package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of the app's screens; plain AppCompatActivity behaviour.
 */
public class BaseActivity extends AppCompatActivity {
}

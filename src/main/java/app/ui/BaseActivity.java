package app.ui;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shared base of the toolbar screens; subclasses assign toolbar and titleView in onCreate.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Both stay null until a subclass assigns them; nothing here sets them.
     */
    public Toolbar toolbar;
    public TextView titleView;
}

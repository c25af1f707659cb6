/*
 * Sets the screen title from the starting intent's category_name extra when the activity is
 * created; onCreate sets no content view.
 */
package app.prineria.mcity.cirebon.activity.category;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The places of one menu category; its title is the category's name.
 */
public class CategoryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("category_name"));
    }
}

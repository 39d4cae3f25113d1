/*
 * Shows a finished payment's receipt built from four intent extras: created_at goes through
 * formatDate, and transaction_id, payment_id and amount are set on their views as they arrive.
 * Both the Done text and the toolbar's up arrow call finish(), so leaving always returns to the
 * screen that started this one.
 */
package com.study.rankers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.study.rankers.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The receipt of a plan bought in PaymentConfirmationActivity.
 */
public class ReceiptActivity extends BaseActivity {

    /**
     * Filled once in onCreate and never updated later, so the receipt shows the extras exactly as
     * they were at launch.
     */
    TextView receipt_tv_date, receipt_tv_transaction_id, receipt_tv_payment_id, receipt_tv_amount, receipt_tv_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt);

        setSupportActionBar(findViewById(R.id.toolbar));
        // getSupportActionBar() has a bar to return only after setSupportActionBar above, so these
        // two calls must stay in this order.
        getSupportActionBar().setTitle("Payment Receipt");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        receipt_tv_date = findViewById(R.id.receipt_tv_date);
        receipt_tv_transaction_id = findViewById(R.id.receipt_tv_transaction_id);
        receipt_tv_payment_id = findViewById(R.id.receipt_tv_payment_id);
        receipt_tv_amount = findViewById(R.id.receipt_tv_amount);
        receipt_tv_done = findViewById(R.id.receipt_tv_done);

        // A missing created_at passes null to Long.parseLong, which throws NumberFormatException,
        // so formatDate returns null and the date view is set to no text.
        receipt_tv_date.setText(formatDate(getIntent().getStringExtra("created_at")));
        receipt_tv_transaction_id.setText(getIntent().getStringExtra("transaction_id"));
        receipt_tv_payment_id.setText(getIntent().getStringExtra("payment_id"));
        // Only the rupee sign and a space are prefixed and the amount text is not reformatted, so
        // "499" shows as "₹ 499".
        receipt_tv_amount.setText("₹ " + getIntent().getStringExtra("amount"));
        receipt_tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * created_at is epoch milliseconds; any other text is shown as it came.
     */
    String formatDate(String createdAt) {
        try {
            // The pattern gives a two-digit day, a short month name, a four-digit year and a
            // 12-hour clock with an AM/PM marker, in the device's locale and time zone. A new
            // SimpleDateFormat is built on each call because that class keeps internal state.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(createdAt)));
        } catch (NumberFormatException e) {
            // Any text that is not a plain long, such as a decimal or a value outside the long
            // range, comes back unchanged.
            return createdAt;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

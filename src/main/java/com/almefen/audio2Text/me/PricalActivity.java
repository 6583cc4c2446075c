/*
 * Screen with a single switch that stores a boolean preference under the key held in typ, plus a
 * back row that closes it. The switch is loaded from CacheUtils on start, and every toggle is
 * written straight back under the same key.
 */
package com.almefen.audio2Text.me;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenbetro.filepicker.util.CacheUtils;
import com.almefen.audio2Text.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PricalActivity extends AppCompatActivity {

    LinearLayout llFinish;
    TextView titleStr;
    TextView service;
    ImageView iv;
    TextView tvAdTitle;
    TextView tvInfo2;
    SwitchCompat privacyManage;
    /**
     * Key shared by the read and the write below; changing it loses the stored choice.
     */
    private String typ = "prical";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prical);
        ButterKnife.bind(this);
        // Set before the listener is attached, so showing the stored value does not trigger a
        // write.
        privacyManage.setChecked(CacheUtils.getBoolean(PricalActivity.this, typ));
        privacyManage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                 CacheUtils.setBoolean(PricalActivity.this, typ, b);
            }
        });
        // The binder attaches no listener, so the back row's click is wired here by id.
        findViewById(R.id.ll_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PricalActivity.this.finish();
            }
        });
    }

    private static String getData(String v){
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value",v);
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "[{\"name\":\"personal_ ads_ type\",\"value\":\"0\"}]";

    }

}

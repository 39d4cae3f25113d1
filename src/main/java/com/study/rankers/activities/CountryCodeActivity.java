/*
 * Builds, at construction, two parallel arrays of localized country names and dialling codes
 * sorted by name. It then lists them as rows and returns the code of the row tapped. The rows and
 * the result both read the arrays by the same position, so the sort order alone fixes which code a
 * row maps to.
 */
package com.study.rankers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.study.rankers.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * Lists the countries with their dialling codes and returns the chosen one as "Country_code"
 * ("+91"). LoginActivity and EditProfileActivity also create it with new to read CountryName and
 * CountryCode, so the arrays are filled without any Context.
 */
public class CountryCodeActivity extends BaseActivity {

    // ISO country code followed by its dialling code.
    static final String COUNTRIES = "AF93 AL355 DZ213 AS1684 AD376 AO244 AI1264 AQ672 AG1268 AR54 AM374 AW297"
            + " AU61 AT43 AZ994 BS1242 BH973 BD880 BB1246 BY375 BE32 BZ501 BJ229 BM1441 BT975 BO591 BA387"
            + " BW267 BR55 IO246 VG1284 BN673 BG359 BF226 BI257 KH855 CM237 CA1 CV238 KY1345 CF236 TD235"
            + " CL56 CN86 CX61 CC61 CO57 KM269 CK682 CR506 HR385 CU53 CW599 CY357 CZ420 CD243 DK45 DJ253"
            + " DM1767 DO1809 TL670 EC593 EG20 SV503 GQ240 ER291 EE372 ET251 FK500 FO298 FJ679 FI358 FR33"
            + " PF689 GA241 GM220 GE995 DE49 GH233 GI350 GR30 GL299 GD1473 GU1671 GT502 GG44 GN224 GW245"
            + " GY592 HT509 HN504 HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IM44 IL972 IT39 CI225 JM1876"
            + " JP81 JE44 JO962 KZ7 KE254 KI686 KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 LI423 LT370"
            + " LU352 MO853 MK389 MG261 MW265 MY60 MV960 ML223 MT356 MH692 MR222 MU230 YT262 MX52 FM691"
            + " MD373 MC377 MN976 ME382 MS1664 MA212 MZ258 MM95 NA264 NR674 NP977 NL31 NC687 NZ64 NI505"
            + " NE227 NG234 NU683 KP850 MP1670 NO47 OM968 PK92 PW680 PS970 PA507 PG675 PY595 PE51 PH63"
            + " PN64 PL48 PT351 PR1787 QA974 CG242 RE262 RO40 RU7 RW250 BL590 SH290 KN1869 LC1758 MF590"
            + " PM508 VC1784 WS685 SM378 ST239 SA966 SN221 RS381 SC248 SL232 SG65 SX1721 SK421 SI386 SB677"
            + " SO252 ZA27 KR82 SS211 ES34 LK94 SD249 SR597 SJ47 SZ268 SE46 CH41 SY963 TW886 TJ992 TZ255"
            + " TH66 TG228 TK690 TO676 TT1868 TN216 TR90 TM993 TC1649 TV688 VI1340 UG256 UA380 AE971 GB44"
            + " US1 UY598 UZ998 VU678 VA379 VE58 VN84 WF681 EH212 YE967 ZM260 ZW263";

    /**
     * Names as Locale.getDisplayCountry gives them, which is what the callers compare the SIM's
     * country with; CountryCode holds the dialling code at the same index, without "+".
     */
    public String[] CountryName;
    public String[] CountryCode;

    {
        // The string is split once to size the array and again to fill it. Both splits see the
        // same string, so the counts agree.
        String[][] countries = new String[COUNTRIES.split(" ").length][];
        int i = 0;
        for (String entry : COUNTRIES.split(" ")) {
            // Each entry is cut into its first two characters and the rest. A Locale with an empty
            // language and that region gives the region's name in the device's default locale; for
            // example, "IN91" becomes that locale's name for IN paired with "91".
            countries[i++] = new String[]{new Locale("", entry.substring(0, 2)).getDisplayCountry(), entry.substring(2)};
        }
        // Sorting the pairs, not the names alone, keeps each code beside its country.
        // String.compareTo orders by UTF-16 values, so accented and lowercase names fall by char
        // order rather than by the locale's collation.
        Arrays.sort(countries, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return a[0].compareTo(b[0]);
            }
        });
        CountryName = new String[countries.length];
        CountryCode = new String[countries.length];
        for (i = 0; i < countries.length; i++) {
            CountryName[i] = countries[i][0];
            CountryCode[i] = countries[i][1];
        }
    }

    ListView country_code_lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Select Country");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Row i joins CountryName[i] with CountryCode[i]; in an English locale, for example, this
        // gives "India (+91)".
        String[] rows = new String[CountryName.length];
        for (int i = 0; i < CountryName.length; i++) {
            rows[i] = CountryName[i] + " (+" + CountryCode[i] + ")";
        }
        country_code_lv = findViewById(R.id.country_code_lv);
        country_code_lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        country_code_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Several entries share a code (GB, GG, IM and JE all give "+44"; CA and US both
                // give "+1"), so the result alone doesn't tell which country was picked.
                intent.putExtra("Country_code", "+" + CountryCode[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes without setting a result, so the caller receives RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

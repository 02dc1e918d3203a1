// Stands in for the city picker library's JD-style picker (com.lljjcoder.style.cityjd.JDCityPicker). It
// offers the provinces, cities and districts of the small data file res/raw/city_picker_data.json, one
// level after another in plain list dialogs, and hands the choice to the listener.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's single JD-style sheet, this stub shows each level as a separate AlertDialog
 * list. Provinces come first, then cities, then districts. The district step is skipped for
 * PRO_CITY or for a city with no districts. Its data comes from the app's raw city_picker_data
 * resource.
 */
public class JDCityPicker {
    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;
    private AlertDialog dialog;

    public void init(Context context) {
        this.context = context;
        this.provinces = load(context);
    }

    public void setConfig(JDCityConfig config) {
        if (config != null) this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public List<ProvinceBean> getProvinces() {
        return provinces;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showCityPicker() {
        if (context == null) throw new IllegalStateException("init(context) first");
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) names[i] = provinces.get(i).getName();
        show("Province", names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                pickCity(provinces.get(which));
            }
        });
    }

    private void pickCity(final ProvinceBean province) {
        final List<CityBean> cities = province.getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getName();
        show(province.getName(), names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                CityBean city = cities.get(which);
                if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY || city.getCityList().isEmpty()) {
                    dialog = null;
                    if (listener != null) listener.onSelected(province, city, null);
                } else {
                    pickDistrict(province, city);
                }
            }
        });
    }

    private void pickDistrict(final ProvinceBean province, final CityBean city) {
        final List<DistrictBean> districts = city.getCityList();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) names[i] = districts.get(i).getName();
        show(province.getName() + " " + city.getName(), names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (listener != null) listener.onSelected(province, city, districts.get(which));
            }
        });
    }

    private void show(String title, String[] items, DialogInterface.OnClickListener onPick) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, onPick)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        dialog = null;
                        if (listener != null) listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }

    /** Reads the province, city and district tree from res/raw/city_picker_data.json. */
    static List<ProvinceBean> load(Context context) {
        List<ProvinceBean> out = new ArrayList<>();
        int id = context.getResources().getIdentifier("city_picker_data", "raw", context.getPackageName());
        // Without that raw resource, this stub keeps an empty list, and showCityPicker then opens
        // a dialog with no provinces.
        if (id == 0) return out;
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            JSONArray ps = new JSONArray(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.optString("id"), p.optString("name"));
                JSONArray cs = p.optJSONArray("cityList");
                for (int j = 0; cs != null && j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    CityBean city = new CityBean(c.optString("id"), c.optString("name"));
                    JSONArray ds = c.optJSONArray("cityList");
                    for (int k = 0; ds != null && k < ds.length(); k++) {
                        JSONObject d = ds.getJSONObject(k);
                        city.getCityList().add(new DistrictBean(d.optString("id"), d.optString("name")));
                    }
                    province.getCityList().add(city);
                }
                out.add(province);
            }
        } catch (IOException | JSONException e) {
            android.util.Log.w("JDCityPicker", "city data unreadable", e);
        }
        return out;
    }
}

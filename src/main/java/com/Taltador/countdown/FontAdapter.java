/*
 * Supplies the rows of the font spinner, one per Font. Each row shows the digits 0 to 9 in that
 * font so the choice can be previewed.
 */
package com.Taltador.countdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

public class FontAdapter extends BaseAdapter {
    private Context context;

    private List<Font> fontList;

    public FontAdapter( Context context, List<Font> fontList) {
        this.context = context;
        this.fontList = fontList;
    }

    @Override
    public int getCount() {
        // A null list yields an empty spinner rather than an exception.
        return fontList != null ? fontList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewgroup) {
        View myView = LayoutInflater.from(context).inflate(R.layout.list_item, viewgroup, false);
        TextView textView = myView.findViewById(R.id.fontText);
        // Every row shows the same ten digits, so rows differ only by typeface.
        textView.setText("1234567890");
        // A typeface id of 0 is the default entry, so the row keeps its inflated font; any other
        // id is loaded through ResourcesCompat.getFont.
        if (fontList.get(position).getTypeface() != 0) {
            textView.setTypeface(ResourcesCompat.getFont(context , fontList.get(position).getTypeface()));
        }
        return myView;
    }
}

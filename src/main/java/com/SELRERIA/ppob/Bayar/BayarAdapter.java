/*
 * Shows a list of categories as RecyclerView rows, each with its name and an icon chosen from that
 * name, and reports a tapped row to a listener. The constructor keeps the caller's list by
 * reference, so getItemCount always reads its current size, and the owner must call the adapter's
 * notify methods after changing it. onBindViewHolder picks the icon, then sets a click listener
 * that captures both that row and that icon, so the listener always gets the icon the row shows.
 */
package com.SELRERIA.ppob.Bayar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.SELRERIA.ppob.Connection.Model.Response.KategoriListResponse;
import com.SELRERIA.ppob.R;

import java.util.ArrayList;

/**
 * The category rows, name and icon. A tap hands the row and its icon to the listener.
 */
public class BayarAdapter extends RecyclerView.Adapter<BayarAdapter.ViewHolder> {

    /**
     * Receives the tapped category and the drawable resource id that was drawn for it, so the next
     * screen can reuse the same icon.
     */
    public interface OnClickKelompokBayar {
        void onClickKelompokBayar(KategoriListResponse.DataKategoryList dataKategoryList, int resImage);
    }

    private final ArrayList<KategoriListResponse.DataKategoryList> dataKategoryLists;
    private final OnClickKelompokBayar listener;

    public BayarAdapter(ArrayList<KategoriListResponse.DataKategoryList> dataKategoryLists, OnClickKelompokBayar listener) {
        this.dataKategoryLists = dataKategoryLists;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kelompok, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KategoriListResponse.DataKategoryList dataKategoryList = dataKategoryLists.get(position);
        // A category whose name contains "PLN" anywhere, e.g. "Token PLN", gets opr_pln and every
        // other gets ic_launcher. The match is case-sensitive, so "pln" falls to ic_launcher.
        // getKategori must not be null.
        final int resImage = dataKategoryList.getKategori().contains("PLN") ? R.mipmap.opr_pln : R.mipmap.ic_launcher;

        holder.tv_kelompok.setText(dataKategoryList.getKategori());
        holder.iv_kelompok.setImageResource(resImage);
        // A new listener is set on every bind and replaces the one left by the row the recycled
        // view showed before, so a tap always reports the row that is bound now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickKelompokBayar(dataKategoryList, resImage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataKategoryLists.size();
    }

    /**
     * Looks up the two child views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_kelompok;
        TextView tv_kelompok;

        ViewHolder(View itemView) {
            super(itemView);
            iv_kelompok = itemView.findViewById(R.id.iv_kelompok);
            tv_kelompok = itemView.findViewById(R.id.tv_kelompok);
        }
    }
}

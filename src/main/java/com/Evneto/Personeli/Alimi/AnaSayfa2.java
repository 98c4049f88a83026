/*
 * Works as a menu entry that shows no view: on creation it starts the host activity through
 * AnaSayfa.newIntent with its url field, or a fixed default page when that field is null, and
 * returns null.
 */
package com.Evneto.Personeli.Alimi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class AnaSayfa2 extends Fragment {


    public String url;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Intent intent;
            if (url == null) {
                intent = AnaSayfa.newIntent(getActivity(), "https://jobsite.example");
            } else {
                intent = AnaSayfa.newIntent(getActivity(), url);
            }

            // NEW_TASK is added on top of CLEAR_TOP; any failure is printed and then ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);


        } catch (Throwable je) {
            je.printStackTrace();
        }


        return null;

    }
}

package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The platform Fragment under the names the fragments use: d(Bundle) runs when the fragment is
 * created, before a(...) builds its view; c() is the host activity and a(Intent) starts another.
 */
public abstract class BaseFragment extends Fragment {

    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return null;
    }

    public void d(Bundle bundle) {
    }

    public final Activity c() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        d(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return a(layoutinflater, viewgroup, bundle);
    }
}

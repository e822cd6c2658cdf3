/*
 * Shows the feedback categories fetched from the server, and tapping one opens
 * ThreeFeedbackActivity with that category's server id. onCreate must keep its order: the adapter
 * exists before the observer pushes data into it, and the observer exists before the request posts
 * to the LiveData. The OkHttp callbacks run off the main thread, so they hand results over through
 * postValue, and the observer applies them on the main thread. A network failure or any parse
 * error falls back to a single "Bug反馈" entry with id 1.
 */
package com.zaltabex.libbasecoreui.feedback;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltabex.libbasecoreui.adapter.FeedbackTypeAdapter;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.databinding.ActivityFeedbackPrevBinding;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//反馈页

public class FeedbackPrevActivity extends BaseActivity {
    private ActivityFeedbackPrevBinding binding;
    /**
     * Created in initObserver, so the observer must run before getFeedbackType or the callbacks
     * would post to a null field.
     */
    private MutableLiveData<List<Pair<String, Integer>>> ldaFeedbackTypes;
    private FeedbackTypeAdapter adapterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackPrevBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initAdapter();
        initListener();
        initObserver();
        // Comes last because its callbacks use both ldaFeedbackTypes and, through the observer,
        // adapterType.
        getFeedbackType();
    }

    private void initListener() {
        binding.imageback.setOnClickListener(v -> {
            finish();
        });
        binding.tvLxkf.setOnClickListener(v -> {
            CustomerServiceActivity.start(this);
        });
    }

    private void initObserver() {
        ldaFeedbackTypes = new MutableLiveData<>();
        ldaFeedbackTypes.observe(this, new Observer<List<Pair<String, Integer>>>() {
            @Override
            public void onChanged(List<Pair<String, Integer>> pairs) {
                // Replaces the adapter's data, so the item listener reads its positions from this
                // list. For example, after [("A", 3)] is set, tapping position 0 opens the next
                // screen with id 3.
                adapterType.resetData(pairs);
            }
        });
    }

    //初始化adapter
    private void initAdapter() {
        adapterType = new FeedbackTypeAdapter(new ArrayList<>());
        binding.rvFeedbackType.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFeedbackType.setAdapter(adapterType);
        adapterType.setItemListener(position -> {
            // The adapter reports a list position; ThreeFeedbackActivity receives the server id
            // that the pair at that position holds.
            ThreeFeedbackActivity.start(this, adapterType.getData().get(position).second);
        });
    }

    private void getFeedbackType() {
        String url = AppConfigInfo.getUrl() + "cms/feedbackType?app_id=" + AppConfigInfo.APPLICATION_ID;
        Request request = new Request.Builder().url(url).get().build();
        // enqueue returns at once, and onFailure or onResponse later runs on an OkHttp worker
        // thread, not the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                List<Pair<String, Integer>> list = new ArrayList<>();
                list.add(new Pair<>("Bug反馈", 1));
                ldaFeedbackTypes.postValue(list);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // The body can be read only once. If "data" or "list" is missing, the opt
                    // calls return null and the next dereference throws, which the catch below
                    // turns into the fallback list.
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    JSONArray listArray = jsonData.optJSONArray("list");
                    List<Pair<String, Integer>> types = new ArrayList<>();
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject typeJson = listArray.getJSONObject(i);
                        // A malformed item still produces an entry, because optString gives "" and
                        // optInt gives 0 when the key is missing.
                        String feedback_type = typeJson.optString("feedback_type");
                        int id = typeJson.optInt("id");
                        types.add(new Pair<>(feedback_type, id));
                    }
                    // An empty "list" array posts an empty list, so no fallback entry appears in
                    // that case.
                    ldaFeedbackTypes.postValue(types);
                } catch (Throwable e) {
                    e.printStackTrace();
                    List<Pair<String, Integer>> list = new ArrayList<>();
                    list.add(new Pair<>("Bug反馈", 1));
                    ldaFeedbackTypes.postValue(list);
                }
            }
        });
    }

}

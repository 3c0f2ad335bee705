/*
 * Adds a description looked up from the event name to the event map under "kindDesc", overwriting
 * any existing value; events with an empty name are left unchanged.
 */
package exp.xyx.analytics.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.meta.injection.metainjection.kinddesc.MetaKindDesc;

import exp.xyx.analytics.AnalyticsInterceptor;

import java.util.Map;

public class KindDescAnalyticsInterceptor implements AnalyticsInterceptor {

    @Override
    public void onProcess(Context context, String event, Map<String, Object> map) throws Exception {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        String kindDesc = MetaKindDesc.getInstance().getKindDesc(event);

        map.put("kindDesc", kindDesc);

    }


}

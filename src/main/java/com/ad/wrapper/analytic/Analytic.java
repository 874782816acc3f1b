/*
 * Bridges the app's internal Rx event bus and the analytics listener of EventGenerator to
 * analytics channels, republishing each observed event through Rx.publish. init starts the session
 * manager and then wires four groups of subscriptions: SDK version info on session start, game and
 * purchase callbacks turned into system or log events, ad show, click and load events with request
 * counts, and privacy policy changes. System and ad event names get a "_sys" suffix, and log
 * events carrying that suffix are dropped. Custom data set through the listener is shared static
 * state merged into every later log event that carries a map.
 */
package com.ad.wrapper.analytic;

import android.util.Pair;

import com.ad.wrapper.Rx;
import com.ssd.analytics.EventGenerator;
import com.ssd.analytics.EventsListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.exceptions.OnErrorNotImplementedException;

public final class Analytic {

	/**
	 * These are the keys in the alternating key/value lists passed to publish, not channel names.
	 */
	public static final String EVENT_NAME = "event_name";
	public static final String MAP = "map";
	public static final String AD_NET = "ad_net";
	public static final String ANALYTIC = "analytic";
	public static final String SESSIONS_JSON = "sessions_json";

	private static final String POSTFIX = "_sys";

	/**
	 * Channel names handed to Rx.publish as the first argument.
	 */
	public static final String ANALYTIC_AD_EVENT = "analytic_ad_event";
	public static final String ANALYTIC_CUSTOM_EVENT = "analytic_custom_event";
	public static final String ANALYTIC_SYSTEM_EVENT = "analytic_system_event";
	public static final String ANALYTIC_LOG_EVENT = "analytic_log_event";
	public static final String ANALYTIC_LOG_TIMED_EVENT = "analytic_log_timed_event";
	/**
	 * Replaced as a whole by onGenerateSetCustomData when given a non-null map; a null map keeps
	 * the previous value, and it stays null until the first set.
	 */
	public static Map<String, String> customData = null;

	public static void init() {
		// The session manager is started before any subscription exists, because system and log
		// events read SessionManager.getSessionsJson() when they publish.
		SessionManager.init();

		sdkInfo();
		ssdAnalyticEventsListener();
		adEvents();
		gdpr();
	}

	private static void gdpr() {
		// Both policy topics feed one handler: the event's "value" is reported as policy_type and
		// its "id" plus "_sys" becomes the event name, so an id of "p" is published as "p_sys".
		Observable.merge(
				Rx.subscribe("policy_accepted"),
				Rx.subscribe("policy_revoked"))
			.subscribe(
				eventMap -> {
					final String type = (String) eventMap.get("value");
					final String idEvent = (String) eventMap.get("id");
					final Map<String, String> map = new HashMap<>();
					map.put("policy_type", type);
					publish(ANALYTIC_AD_EVENT, EVENT_NAME,
							idEvent + POSTFIX, MAP, map);
				},
				e -> {
					// Stream errors are rethrown wrapped rather than swallowed; the other
					// subscriptions here do the same.
					throw new OnErrorNotImplementedException(e);
				});
	}

	private static void sdkInfo() {
		// session_start events are dropped until the first app_json has arrived. Only that first
		// app_json is used; a missing or empty "versions" object gives an empty map.
		Rx.subscribePublisher("session_start")
				.withLatestFrom(
						Rx.subscribe("app_json", JSONObject.class)
								.take(1)
								.map(jo -> {
									final JSONObject vs = jo.optJSONObject("versions");
									final Map<String, String> m = new HashMap<>();
									// The bound is 0 when versions or its names are null, so the
									// loop never runs. Each name maps to optString of its value,
									// so {"versions":{"a":"1.2"}} gives {a=1.2}.
									for (int i = 0, l = vs == null || vs.names() == null ? 0 : vs.names().length(); i < l; i++)
										m.put(vs.names().optString(i), vs.optString(vs.names().optString(i)));
									return m;
								}),
						(analytic, map) -> Pair.create(analytic, map))
				.subscribe(
						analytic_map -> {
							publish(ANALYTIC_CUSTOM_EVENT,
									EVENT_NAME, "sdk_info",
									ANALYTIC, analytic_map.first,
									MAP, analytic_map.second);
						},
						e -> {
							throw new OnErrorNotImplementedException(e);
						});
	}

	private static void ssdAnalyticEventsListener() {
		EventGenerator.addAnalyticsListener(new EventsListener() {
			@Override
			public void onGenerateButtonClickEvent(String buttonName) {
				publishSystem("button_click." + buttonName);
			}

			@Override
			public void onGenerateStartSceneEvent(int sceneId, String sceneName) {
				publishSystem("scene_start." + sceneName + "." + sceneId);
			}

			@Override
			public void onGenerateStartLevelEvent(String levelName, String gameMode) {
				publishSystem("level_start." + levelName + "." + gameMode);
			}

			@Override
			public void onGenerateWinLevelEvent(String levelName, String gameMode) {
				publishSystem("level_win." + levelName + "." + gameMode);
			}

			@Override
			public void onGenerateInAppShopButtonClickEvent() {
				publishSystem("inapp_shop_button_click");
			}

			@Override
			public void onGenerateInAppItemButtonClickEvent(String buttonName, String inAppItemId) {
				publishSystem("inapp_item_button_click." + buttonName + "." + inAppItemId);
			}

			@Override
			public void onGenerateInAppPurchaseCompletedEvent(String inAppItemId) {
				publishSystem("inapp_purchase_completed." + inAppItemId);
			}

			@Override
			public void onGenerateInAppPurchaseFailedEvent(String inAppItemId) {
				publishSystem("inapp_purchase_failed." + inAppItemId);
			}

			@Override
			public void onGenerateInAppPurchaseCanceledEvent(String inAppItemId) {
				publishSystem("inapp_purchase_cancelled." + inAppItemId);
			}

			@Override
			public void onGenerateLootAppendEvent(String lootName, int volume) {
				publishSystem("loot_append." + lootName + "." + volume);
			}

			@Override
			public void onGenerateLootConsumeEvent(String lootName, String target, int volume) {
				// The message puts volume before target, unlike the parameter order, so ("gem",
				// "shop", 5) gives "loot_consume.gem.5.shop_sys".
				publishSystem("loot_consume." + lootName + "." + volume + "." + target);
			}

			@Override
			public void onGenerateLevelLoseEvent(String levelName, String levelMode) {
				publishSystem("level_lose." + levelName + "." + levelMode);
			}

			@Override
			public void onGenerateAppStartEvent(String version) {
				publishSystem("app_start");
			}

			@Override
			public void onGenerateAppInstallEvent() {
				publishSystem("app_install");
			}

			@Override
			public void onGenerateGameOverEvent(String gameMode) {
				publishSystem("game_over." + gameMode);
			}

			@Override
			public void onGenerateInAppPurchaseRefundedEvent(String inAppItemId) {
				publishSystem("inapp_purchase_refunded." + inAppItemId);
			}

			@Override
			public void onGenerateInAppPurchaseRestoredEvent(boolean result) {
				publishSystem("inapp_purchase_restored." + result);
			}

			@Override
			public void onGenerateLogEvent(String customEventName) {
				publishLogEvent(ANALYTIC_LOG_EVENT, customEventName);
			}

			@Override
			public void onGenerateLogEvent(String customEventName, Map<String, String> map) {
				publishLogEvent(ANALYTIC_LOG_EVENT, customEventName, map);
			}

			@Override
			public void onGenerateLogTimedEvent(String customEventName) {
				publishLogEvent(ANALYTIC_LOG_TIMED_EVENT, customEventName);
			}

			@Override
			public void onGenerateLogTimedEvent(String customEventName, Map<String, String> map) {
				publishLogEvent(ANALYTIC_LOG_TIMED_EVENT, customEventName, map);
			}

			@Override
			public void onGenerateEndTimedEvent(String customEventName) {
				publishLogEvent("analytic_end_timed_event", customEventName);
			}

			@Override
			public void onGenerateSetCustomData(Map<String, String> map) {
				// A null map is ignored, so custom data cannot be cleared through this callback.
				if(map!=null)
					customData = map;
			}
		});
	}

	/**
	 * Custom entries are written into the caller's map itself, overwriting any keys it shares with
	 * customData, and that same map is returned.
	 */
	private static Map<String, String> insertCustomData(Map<String, String> map){
		if (customData == null)
			return map;
		for(Map.Entry<String, String> entry : customData.entrySet()){
			map.put(entry.getKey(), entry.getValue());
		}
		return map;
	}

	private static void publish(String analytic_event, Object... values) {
		// Every event leaves through this one call, with the fixed "Analytic" argument followed by
		// the alternating keys and values.
		Rx.publish(analytic_event, "Analytic", values);
	}

	private static void publishLogEvent(String analytic_log_event_type, String customEventName, Map<String, String> map) {
		// Names ending in "_sys" are left out of the log channels, keeping that suffix to the
		// system and ad events built in this class.
		if (!customEventName.endsWith(POSTFIX)) {
			publish(analytic_log_event_type,
					EVENT_NAME, customEventName,
					MAP, insertCustomData(map),
					SESSIONS_JSON, SessionManager.getSessionsJson());
		}
	}

	private static void publishLogEvent(String analytic_log_event_type, String customEventName) {
		if (!customEventName.endsWith(POSTFIX)) {
			// This variant sends no MAP entry, so custom data is not attached.
			publish(analytic_log_event_type,
					EVENT_NAME, customEventName,
					SESSIONS_JSON, SessionManager.getSessionsJson());
		}
	}

	private static void publishSystem(String sysEventName) {
		// Callback text becomes the event name with "_sys" appended, e.g. "button_click.play_sys".
		publish(ANALYTIC_SYSTEM_EVENT,
				EVENT_NAME, sysEventName + POSTFIX,
				SESSIONS_JSON, SessionManager.getSessionsJson());
	}

	// values are key/value pairs, collected into an ordered map
	private static void publishAd(String event_name, Object... values) {
		// The pairs are folded into the map by side effect; last() waits for the final pair and
		// the map is then emitted. For example, publishAd("x", AD_NET, "n", "requests", 3)
		// publishes "x_sys" with {ad_net=n, requests=3}, every value turned to a string.
		Observable.just(new LinkedHashMap<String, String>())
				.flatMap(hm -> Observable.from(values)
						.buffer(2)
						.doOnNext(va -> hm.put(String.valueOf(va.get(0)), String.valueOf(va.get(1))))
						.last()
						.map(x -> hm))
				.subscribe(
						hm -> {
							publish(ANALYTIC_AD_EVENT,
									EVENT_NAME, event_name + POSTFIX,
									MAP, hm);
						},
						e -> {
							throw new OnErrorNotImplementedException(e);
						});
	}

	private static void adEvents() {
		handleAdEvents("interstitial_shown", "interstitial_show");
		handleAdEvents("rewarded_shown", "rewarded_video_show");
		handleAdEvents("rewarded_closed", "rewarded_video_close");
		// Reward events go straight to the "rewarded_video_complete" channel, with no "_sys"
		// suffix and no ad_event wrapping, carrying the sender as ad_net and the value as reward.
		Rx.subscribe("rewarded_rewarded")
				.subscribe(
						e -> publish("rewarded_video_complete",
								AD_NET, e.get("sender"),
								"reward", e.get("value")),
						e -> {
							throw new OnErrorNotImplementedException(e);
						});
		handleAdEvents("rewarded_clicked", "rewarded_video_click");
		handleAdRequest("load_interstitial_network", "interstitial_loaded",
				"interstitial_is_available");
		handleAdRequest("load_rewarded_network", "rewarded_loaded",
				"rewarded_video_is_available");
		handleAdRequest("banner_load", "banner_loaded",
				"banner_show");
	}

	// counts load requests until the ad is loaded, then reports the count with the network
	private static void handleAdRequest(String load, String loaded, String event_name) {
		// One cycle counts load events up to the first loaded event. It then pairs that count with
		// an emission of subscribePublisher(loaded), and repeat() starts a fresh count. For
		// example, two loads followed by a load from network "n" publish event_name with ad_net n
		// and requests 2.
		Rx.subscribe(load)
				.takeUntil(Rx.subscribe(loaded))
				.count()
				.zipWith(
						Rx.subscribePublisher(loaded),
						(count, net) -> Pair.create(count, net))
				.repeat()
				.subscribe(
						count_net -> {
							publishAd(event_name,
									AD_NET, count_net.second,
									"requests", count_net.first);
						},
						e -> {
							throw new OnErrorNotImplementedException(e);
						});
	}

	private static void handleAdEvents(String ad_event_id, String event_name){
		// Each emission is reported as an ad event named event_name plus "_sys", with the emitted
		// value as ad_net.
		Rx.subscribePublisher(ad_event_id)
			.subscribe(
					ad_net -> publishAd(event_name, AD_NET, ad_net),
					e -> {
						throw new OnErrorNotImplementedException(e);
					});
	}

}

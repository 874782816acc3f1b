package com.ssd.analytics;

import java.util.Map;

/**
 * Replacement for the maker's analytics library: the listener that each analytics part
 * implements, one call per game or store event.
 */
public interface EventsListener {

    void onGenerateButtonClickEvent(String buttonName);

    void onGenerateStartSceneEvent(int sceneId, String sceneName);

    void onGenerateStartLevelEvent(String levelName, String gameMode);

    void onGenerateWinLevelEvent(String levelName, String gameMode);

    void onGenerateInAppShopButtonClickEvent();

    void onGenerateInAppItemButtonClickEvent(String buttonName, String inAppItemId);

    void onGenerateInAppPurchaseCompletedEvent(String inAppItemId);

    void onGenerateInAppPurchaseFailedEvent(String inAppItemId);

    void onGenerateInAppPurchaseCanceledEvent(String inAppItemId);

    void onGenerateLootAppendEvent(String lootName, int volume);

    void onGenerateLootConsumeEvent(String lootName, String target, int volume);

    void onGenerateLevelLoseEvent(String levelName, String levelMode);

    void onGenerateAppStartEvent(String version);

    void onGenerateAppInstallEvent();

    void onGenerateGameOverEvent(String gameMode);

    void onGenerateInAppPurchaseRefundedEvent(String inAppItemId);

    void onGenerateInAppPurchaseRestoredEvent(boolean result);

    void onGenerateLogEvent(String customEventName);

    void onGenerateLogEvent(String customEventName, Map<String, String> map);

    void onGenerateLogTimedEvent(String customEventName);

    void onGenerateLogTimedEvent(String customEventName, Map<String, String> map);

    void onGenerateEndTimedEvent(String customEventName);

    void onGenerateSetCustomData(Map<String, String> map);}


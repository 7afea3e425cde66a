package com.elmevia.mahanewslive.Utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Reads text aloud. The engine is created on the first start and shut down on release, so a later
 * start creates a new one.
 */
public class TtsEngine {
    Context context;
    TextToSpeech textToSpeech;

    public TtsEngine(Context context) {
        this.context = context;
    }

    public void startEngine(final String text) {
        if (textToSpeech == null) {
            // The engine can speak only after onInit reports SUCCESS.
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // A release before the engine was ready leaves nothing to speak with.
                    if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
            });
        } else {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    public void releaseEngine() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}

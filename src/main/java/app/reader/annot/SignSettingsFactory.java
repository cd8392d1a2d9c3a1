/*
 * Each call creates a new SignSettings for the document's owner and links it back to the document,
 * so every invocation returns a fresh instance.
 */
package app.reader.annot;

import kotlin.jvm.functions.Function0;

import app.base.LambdaBase;
import app.settings.SignSettings;

public final class SignSettingsFactory extends LambdaBase implements Function0 {

    public final DocumentModel document;

    public SignSettingsFactory(DocumentModel documentModel) {
        super(0);
        this.document = documentModel;
    }

    @Override
    public final Object invoke() {
        SignSettings signSettings = new SignSettings(this.document.owner);
        signSettings.document = this.document;
        return signSettings;
    }
}

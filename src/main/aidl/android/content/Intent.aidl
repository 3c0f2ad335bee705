// The framework's Intent, declared for aidl.
package android.content;

parcelable Intent;

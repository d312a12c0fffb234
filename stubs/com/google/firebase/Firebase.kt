// Stand-in for Firebase, which no registry here serves: the entry point that Firebase.analytics hangs on.
package com.google.firebase

object Firebase

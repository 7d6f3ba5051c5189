// Stand-in for the host app's event framework: marks a class whose events ICoreManagerBase binds.
package com.yy.android.sniper.api.event

interface EventCompat

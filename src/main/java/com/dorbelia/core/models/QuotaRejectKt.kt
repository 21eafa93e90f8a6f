package com.dorbelia.core.models
